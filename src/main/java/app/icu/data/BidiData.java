package app.icu.data;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bidi class lookup backed by a trie read from a bundled data file. shared is set once, when the
 * class loads.
 */
public final class BidiData {
    /**
     * Signature = {'B', 'i', 'D', 'i'}
     */

	private static final byte signature[] = {(byte)66, (byte)105, (byte)68, (byte)105};
	/**
     * Instance loaded from the ICU data file
     */
    private static volatile BidiData cached;
    private static volatile BidiData fallback;
    public static final BidiData shared;
    /**
     * Index values read from the data file
     */
    private int indexes[];
    /**
     * Byte table read at the end of the data file
     */
    private byte properties[];
    /**
     * Trie instance
     */
    private CharTrie trie;
    /**
     * Int table read after the trie
     */
    private int auxIndexes[];

    static{
    	BidiData instance;
        try {
        	// If loading fails, shared becomes an instance whose trie maps every code point to 0,
        	// so getBidiClass returns 0 everywhere.
        	instance = new BidiData();
        	cached = instance;
        }
        catch (IOException e) {
            // use an empty instance if the data cannot be loaded
            instance = new BidiData(true);
            fallback = instance;
        }
    	shared = instance;
    }
    /**
     * Constructs an empty instance without loading the data file
     * @param fallback only distinguishes this constructor
     */
    private BidiData(boolean fallback) {
        // The fallback creates no aux table and no byte table.
        indexes = new int[16];
        // first entry holds the number of indexes
        indexes[0] = 16;
        trie = new CharTrie(0, 0, null);
    }

    /**
     * <p>Singleton constructor, no multi threading expected.</p>
     * <p>Multi-threading is controlled by the getInstance() method.</p>
     * @exception IOException throw if data file fails authentication
     *                        or if reading error occurs
     * @see #getInstance()
     */
    private BidiData() throws IOException {
    	// The name is relative to this package. A missing resource gives a null stream, and the
    	// first read through the buffer then throws IOException.
    	InputStream i = ResourceLoader.openDataResource("data/icudt44b/ubidi.icu");
        BufferedInputStream b = new BufferedInputStream(i, 4096);
        load(b);
        b.close();
        i.close();
    }

    /**
    * Singleton instance getter, loads the data on first use.
    * @return singleton instance
    * @exception IOException throw when data reading fails
    */
    public static BidiData getInstance() throws IOException {
        // cached is volatile, so the double check publishes a fully built instance. If the static
        // load failed, cached is null and this retries the file; it never returns the fallback.
        if (cached == null) {
            synchronized (BidiData.class) {
                if (cached == null) {
                    cached = new BidiData();
                }
            }
        }
        return cached;
    }

    // private method -------------------------------------------------------

    /**
     * Loads the Bidi properties data file: header, indexes, trie,
     * int table and byte table.
     * @param input input stream to the file
     * @exception IOException thrown when data reading fails
     */
    private void load(InputStream input) throws IOException {
        DataInputStream dis = new DataInputStream(input);
        IcuDataReader.readDataInfo(dis, signature, new AuthValidator());
        // indexes[]
        int indexesLength = dis.readInt();
        if (indexesLength < 0) {
            throw new IOException(
                    "indexes[0] too small in ubidi.icu");
        }
        indexes = new int[indexesLength];

        indexes[0] = indexesLength;
        for (int i = 1; i < indexesLength; i++)
        {
            indexes[i] = dis.readInt();
        }
        // Reads must follow the file order: header, indexes, trie, aux ints, byte table.
        trie = new CharTrie(dis, null);    // 2
        // indexes[3] and indexes[5] need at least 6 indexes, or ArrayIndexOutOfBoundsException is
        // thrown. An aux count of 0 or less leaves auxIndexes null.
        int auxDataLength = indexes[3];
        if (auxDataLength > 0) {
            auxIndexes = new int[auxDataLength];
            for (int i = 0; i < auxDataLength; i++)
            {
                auxIndexes[i] = dis.readInt();
            }
        }
       
        // Example: indexes[4] = 100 and indexes[5] = 160 read 60 bytes.
        int size = indexes[5] - indexes[4];
        properties = new byte[size];    // 3
        for (int i = 0; i < size; i++)
        {
            properties[i] = dis.readByte();
        }
    }

    /**
     * Trims a 32 bit value to its 5 bit Bidi class.
     * @param directionWord 32 bit direction value to trim from
     * @return the 5 bit Bidi class
     */
    private final static int toDirectionIndex(int directionWord)
    {
        // Example: 0x0123 gives 0x03.
        return directionWord & 0x1f;
    }

    // inner class ----------------------------------------------------------

    private final class AuthValidator implements IcuDataReader.AuthChecker
    {
        /**
         * Checks the version found in the data file header.
         *
         * @param dataVersion version to authenticate
         * @return true if the version is accepted
         */
        @Override
        public boolean validate(byte[] dataVersion)
        {
            // Byte 1 of the version is not checked.
            return dataVersion[0] == 1 &&
                   dataVersion[2] == 5 &&
                   dataVersion[3] == 2;
        }
    }

	public final int getBidiClass(int ch) {
		// Any int is accepted. Out-of-range values yield the masked defaultValue.
		return toDirectionIndex(trie.getValue(ch));
	}
}
