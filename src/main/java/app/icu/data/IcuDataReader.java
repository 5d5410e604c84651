package app.icu.data;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class IcuDataReader
{
    /**
     * Reads and checks the header of an ICU data file.
     *
     * @param is
     *            input stream positioned at the start of the header
     * @param dataFormatIdentifier
     *            expected data format identifier
     * @param checker
     *            validates the version passed to it, may be null
     * @return the last 4-byte version field of the header
     * @exception IOException
     *                thrown if the header is not acceptable
     */
    public static final byte[] readDataInfo(InputStream is,
	    byte[] dataFormatIdentifier, AuthChecker checker)
	    throws IOException
    {
	// Header layout: a 2-byte size, 2 magic bytes, two skipped 16-bit fields, 4 single bytes, then
	// format, data version and Unicode version of 4 bytes each. That makes 24 bytes in all.
	DataInputStream dis = new DataInputStream(is);
	// read header size
	char headsize = dis.readChar();

	byte magic1 = dis.readByte();
	byte magic2 = dis.readByte();
	if (!((magic1 == ((byte) 0xda)) && (magic2 == ((byte) 0x27))))
	{
	    throw new IOException(
		    "ICU data file error: Not an ICU data file");
	}

	// skip two 16-bit header fields
	dis.readChar();
	dis.readChar();

	byte isBigEndian = dis.readByte();

	byte charsetFamily = dis.readByte();

	byte sizeofUChar = dis.readByte();

	// reserved
	dis.readByte();
	// read info.formatID
	byte[] dataformatid = new byte[4];
	dis.readFully(dataformatid);

	byte[] dataversionid = new byte[4];
	dis.readFully(dataversionid);

	byte[] unicodeversion = new byte[4];
	dis.readFully(unicodeversion);

	// A size under 24 is rejected. Bytes beyond 24 are skipped so the stream is left at the start
	// of the data.
	if (headsize < 24)
	{
	    throw new IOException(
		    "Internal Error: Header size error");
	}
	// skip the rest
	dis.skipBytes(headsize - 24);
	// These checks run after the whole header is consumed, so the stream is past it even when this
	// throws. A null checker accepts any data version.
	if (isBigEndian != 1
		|| charsetFamily != 0
		|| sizeofUChar != 2
		|| !Arrays.equals(dataFormatIdentifier, dataformatid)
		|| (checker != null && !checker.validate(dataversionid)))
	{
	    throw new IOException(
		    "ICU data file error: Header authentication failed, please "
			    + "check if you have a valid ICU data file");
	}

	return unicodeversion;
    }
    /**
     * <p>
     * Authentication interface for ICU data header validation.
     * </p>
     *
     */
    public static interface AuthChecker
    {

	/**
	 * Validation function.
	 *
	 * @param version
	 *            Version to validate
	 * @return true if the data can be used
	 */
	public boolean validate(byte[] version);
    }
}
