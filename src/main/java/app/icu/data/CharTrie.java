package app.icu.data;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Trie with 16-bit values. values holds the data units that index entries point into. defaultValue
 * is returned for code points outside 0..0x10FFFF or ones without a data block.
 */
public class CharTrie extends AbstractTrie {

    private char[] values;
    private char defaultValue;
    private Cursor cursor;

    /**
     * Construction time constructor to include data
     *
     * @param defaultValue
     *            to set for this trie
     * @param leadUnitValue
     *            value to fill in for lead units; an extra data block is
     *            only added when it differs from the default value
     * @param dataManipulate
     *            object containing the information to parse the folding
     *            value.
     */
    public CharTrie(int defaultValue, int leadUnitValue, Mapper dataManipulate) {
        // All 2080 index entries start at zero, so every block maps to offset 0 until changed.
        // Options 512 sets the 0x200 flag.
        super(new char[2080], 512, dataManipulate);

        char block[];
        // dataLength is set here because the index-array superclass constructor leaves it at 0,
        // and equals compares it.
        dataLength = 256;
        if (leadUnitValue != defaultValue) { // only add lead surrogate block if needed
            dataLength += 32;
        }
        block = new char[dataLength];
        this.values = block;
        this.defaultValue = (char)defaultValue;
        for (int i = 0; i < 256; i ++) {
            this.values[i] = (char)defaultValue;
        }
        if (leadUnitValue != defaultValue) {
            // point the index entries of the lead surrogates at the block after the null block
            char blockChar = (char) 64;
            // Entries 1728..1759 are the ones lookupBmp reads for 0xD800..0xDBFF (0xD800 >> 5 =
            // 1728). Entry 64 means offset 64 << 2 = 256, the block filled below.
            for (int i = 1728; i < 1760; i ++) {
                this.data[i] = blockChar;
            }
            // fill that block with the lead unit value
           for (int i = 256; i < 288; i ++) {
               this.values[i] = (char)leadUnitValue;
           }
        }
        cursor = new Cursor();
    }

    public CharTrie(InputStream input, Mapper dataManipulate) throws IOException {
        super(input, dataManipulate);
        // The superclass has already read all the data before this check, so a trie with 32-bit
        // values is rejected only after it has been read.
        if (!isShortFormat()) {
            throw new IllegalArgumentException("Data given does not belong to a char trie.");
        }
        this.cursor = new Cursor();
    }

    // Trie method ------------------------------------------------------

    /**
     * Gets the value associated with the codepoint.
     * If no value is associated with the codepoint, the default value is
     * returned.
     *
     * @param ch codepoint
     * @return value for the codepoint
     */
    public final char getValue(int ch) {
        int offset;

        if (ch >= 0) {
            if (ch < 0xd800) {
                // fastpath for the part of the BMP below surrogates (D800)
                offset = (data[ch >> 5] << 2) + (ch & 0x1f);
                // Example: ch = 0x41 reads index entry 0x41 >> 5 = 2. If that entry holds 3, the
                // value is values[3 * 4 + 1] = values[13].
                return values[offset];
            } else if (ch <= 0x10ffff) {
                // offset is -1 when lookupTrail finds no block, which falls through to
                // defaultValue.
                offset = lookupCodePoint(ch);
                if (offset >= 0) {
                    return values[offset];
                }
            }
            // not a valid codepoint
        }
        return defaultValue;
    }

    /**
     * Gets the value associated with the BMP code unit, looked up without
     * the lead surrogate index block.
     *
     * @param codeUnit BMP code unit
     * @return value for the code unit
     */
    public final char getBmpValue(final char codeUnit) {
        // Lead surrogates here read index entries 1728..1759, not the run at 320 that lookupChar
        // uses.
        return values[lookupBmp(codeUnit)];
    }

    @Override
    public boolean equals(Object other) {
        boolean result = super.equals(other);
        // Only another CharTrie with equal superclass state and the same defaultValue compares
        // equal.
        if (result && other instanceof CharTrie) {
            CharTrie t = (CharTrie) other;
            result = this.defaultValue == t.defaultValue;
        } else {
            result = false;
        }
        return result;
    }

     public class Cursor
    {
    }

    // protected Trie methods ---------------------------------------------

    @Override
    protected final int lookupTrail(char lead, char trail) {
        char value;
        if (mapper == null)
        {
            // Without a mapper there is no folding offset, so the code point has no data block.
            return -1;
        }
        // The lead's BMP value names the index run for its trail units. A value of 0 means there
        // is none, and the method returns -1.
        value = getBmpValue(lead);
        mapper.map(value);
        // trail & 0x3ff keeps the trail in 0..1023, so trail >> 5 picks one of 32 entries after
        // value.
        if (value > 0) {
            // Java char will be automatically promoted into integer before
            // arithmetic binary operation.
            return lookupIndex(value, (char) (trail & 0x3ff));
        }
        return -1;
    }

    @Override
    protected final void readData(InputStream input) throws IOException
    {
        // Read the whole CharTrie as is for easy implementation
        DataInputStream inputstream = new DataInputStream(input);
        // Runs from the superclass constructor, before this class's constructor body. values and
        // defaultValue have no initializers, so what is set here survives. Adding an initializer
        // would overwrite it.
        int length = super.indexLength + dataLength;
        super.data = new char[length];
        for (int i = 0; i < length; i++) {
            super.data[i] = inputstream.readChar();
        }
        // Index and data share one array, so index entries give offsets from the start of the
        // array. defaultValue is the first data unit, at position indexLength.
        this.values = super.data; // reduce indirections by referring to the
                                     // same array.
        this.defaultValue = values[super.indexLength];
    }
}
