/*
 * Static hex encoder and decoder built on a fixed lower-case digit table.
 */
package app.ads;

/**
 * Bytes as lower-case hex text and back.
 */
public final class CharCodec {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private CharCodec() {
    }

    public static char[] encode(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask drops the sign bits added when a byte widens to an int. For byte 0xAB
            // (-85), the shift gives -6, and -6 & 0xf is 10, which gives 'a'; the low nibble 0xB
            // gives 'b'.
            out[2 * i] = DIGITS[(data[i] >> 4) & 0xf];
            out[2 * i + 1] = DIGITS[data[i] & 0xf];
        }
        return out;
    }

    /** Throws IllegalArgumentException for an odd length or a character that is no hex digit. */
    public static byte[] decode(char[] data) {
        if (data.length % 2 != 0) throw new IllegalArgumentException("Odd number of hex digits");
        byte[] out = new byte[data.length / 2];
        for (int i = 0; i < out.length; i++) {
            // Character.digit also accepts upper case, so "AB" and "ab" both decode to 0xAB. It
            // returns -1 for a character that is not a digit.
            int high = Character.digit(data[2 * i], 16);
            int low = Character.digit(data[2 * i + 1], 16);
            if (high < 0 || low < 0) throw new IllegalArgumentException("Not a hex digit at " + 2 * i);
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
