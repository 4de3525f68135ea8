/*
 * Tests whether a string contains any char with a code of 128 or more, or any char that
 * Character.isLetter accepts; hasLetterOrNonAscii gives the same result.
 */
package app.ads;

public abstract class StringChecks {
    public static final boolean hasLetterOrNonAscii(String text) {
        return containsLetterOrNonAscii(text);
    }

    public static final boolean containsLetterOrNonAscii(String text) {
        boolean found = false;

        int i = 0;

        // The loop stops at the first match. An empty string returns false, "12-3" returns false,
        // "a1" matches at index 0, and "é" (code 233) matches by its code alone.
        for(int j = text.length(); i < j; ++i) {
            char c = text.charAt(i);
            if (Intrinsics.compare(c, 128) >= 0 || Character.isLetter(c)) {
                found = true;
                break;
            }
        }

        return found;
    }
}
