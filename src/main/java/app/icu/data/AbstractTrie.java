package app.icu.data;

import app.icu.codepoint.SurrogateHelper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * An index entry holds a block offset divided by 4, and each block covers 32 code units. data may
 * hold the index alone, or the index followed by the values.
 */
public abstract class AbstractTrie {
    private int options;
    protected int indexLength;
    protected int dataLength;

    /**
     * Looks up the data offset for a surrogate pair.
     *
     * @param lead lead surrogate
     * @param trail trail surrogate
     * @return data offset, or -1 if there is none
     */
    protected abstract int lookupTrail(char lead, char trail);

    /**
     * Negative code points and those above 0x10FFFF return -1. Surrogate code points
     * 0xD800..0xDFFF take the lookupChar path.
     */
    protected final int lookupCodePoint(int codePoint) {
        if (codePoint < 0) {
            return -1;
        } else if (codePoint < 0xd800) {
            // Use the 'fast track' of the trie next
            return lookupIndex(0, (char) codePoint);
        } else if (codePoint < 0x10000) {
            // rest of the BMP; lead surrogates use their own index block
            return lookupChar((char) codePoint);
        } else if (codePoint <= 0x10ffff) {
            // supplementary code point: look up by lead and trail surrogate
            return lookupTrail(SurrogateHelper.toHighSurrogate(codePoint),
                               (char) (codePoint & 0x3ff));
        } else {
            return -1;
        }
    }

    // Trie methods ----------------------------------------------------------

    private static class IdentityMapper implements Mapper{

		@Override
		public int map(int value) {
			return value;
		}
    	
    }
    /**
     * Gets the data offset of a BMP code unit, using the separate index
     * block for lead surrogates.
     *
     * @param codepoint code unit to look up
     * @return data offset
     */
    protected final int lookupChar(char codepoint) {
        // Lead surrogates 0xD800..0xDBFF read a separate index run starting at 320. For 0xD800
        // that is entry 320 + 1728 = 2048.
        return lookupIndex(codepoint >= '\ud800' &&
                           codepoint <= '\udbff'
                            ? 320 : 0, codepoint);
    }

    // protected constructor ---------------------------------------------

    /**
     * Trie constructor
     * @param index index array
     * @param options trie options
     * @param dataManipulate object which provides methods to parse the data
     */
    protected AbstractTrie(char index[], int options, Mapper dataManipulate) {
        this.options = options;
        // A null mapper becomes the identity, so mapper is never null after either constructor.
        mapper = dataManipulate == null ? new IdentityMapper() : dataManipulate;
        hasExtraTable = (this.options & 0x200)
                            != 0;
        data = index;
        // indexLength is the full length of the array passed in. dataLength is left for the
        // subclass to set.
        indexLength = data.length;
    }

    /**
     * Trie constructor
     * @param input ICU data file input stream
     * @param dataManipulate object which provides methods to parse the data
     * @exception IOException thrown when data reading fails
     */
    protected AbstractTrie(InputStream input, Mapper dataManipulate)
                                                          throws IOException {
        DataInputStream dis = new DataInputStream(input);
        // Stream order is signature, options, indexLength, dataLength, then the arrays read by
        // readData.
        int signature = dis.readInt();
        options = dis.readInt();
        if (!isValidHeader(signature)) {
            throw new IllegalArgumentException("ICU data file error: Trie header authentication failed, "
                    + "please check if you have the most updated ICU data file");
        }
        // get the data
        mapper = dataManipulate == null ? new IdentityMapper() : dataManipulate;
        hasExtraTable = (options &
                              0x200) != 0;
        indexLength = dis.readInt();
        dataLength = dis.readInt();
        // readData is overridable and runs before subclass field initializers and constructor
        // bodies. DataInputStream adds no buffering, so wrapping input again loses no bytes.
        readData(input);
    }



    // protected data members -------------------------------------------

    /**
     * Index or CodepointTrie data
     */
    protected char[] data;

    /**
     * Data manipulation rules
     */
    protected Mapper mapper;

    /**
     * Option flag 0x200
     */
    private boolean hasExtraTable;

    /**
     * Interface for the data manipulation methods
     */
    public static interface Mapper
    {
        public int map(int originalValue);
    }

    // private methods ---------------------------------------------------

    /**
     * Authenticates raw data header.
     *
     * Checking the header information, signature and options.
     *
     * @param signature This contains the options and type of a Trie
     * @return true if the header is authenticated valid
     */
    private final boolean isValidHeader(int signature) {
        // check the signature
        if (signature != 0x54726965) {
            return false;
        }
        // The low 4 bits of options must be 5 and the next 4 bits must be 2. Anything else fails
        // the header check.
        int type = options & 0xf;
        return type == 5
                    && (options >> 4 & 0xf) ==
                                                2;
    }

    /**
     * Reads the index array.
     * @param input data input stream
     * @exception IOException thrown when data reading fails
     */
    protected void readData(InputStream input) throws IOException
    {
        // index stage 1
        data = new char[indexLength];
        DataInputStream inputstream = new DataInputStream(input);

        // Reads indexLength big-endian 16-bit units. A short stream throws EOFException.
        for (int i = 0; i < indexLength; i++) {
            data[i] = inputstream.readChar();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AbstractTrie)) {
            return false;
        }
        AbstractTrie other = (AbstractTrie) obj;
        // indexLength is not compared on its own; it counts only through the length of data.
        return this.hasExtraTable == other.hasExtraTable &&
            this.options == other.options && this.dataLength == other.dataLength
            && Arrays.equals(this.data, other.data);
    }

    /**
     * Lookup bmp value without adjusting for mapping.
     *
     * @param ch bmp character
     * @return bmp value
     */
    protected final int lookupBmp(char ch)
    {
    	// Uses index offset 0 for every unit, so lead surrogates are never sent to the run at 320.
    	return lookupIndex(0, ch);
    }

    /**
     * Determines if this is a 16 bit trie.
     *
     * @return true if data is stored in 16 bits
     */
    protected final boolean isShortFormat() {
        // Bit 0x100 clear means 16-bit values.
        return (options & 0x100) == 0;
    }

	/**
	 * There is no bounds check: an index + (ch >> 5) past the end of data throws
	 * ArrayIndexOutOfBoundsException. Example: index 0, ch 0x41 and data[2] = 8 give (8 << 2) + 1
	 * = 33.
	 */
	protected final int lookupIndex(int index, char ch) {
		return (data[index + (ch >> 5)] << 2)
				+ (ch & 0x1f);
	}
}
