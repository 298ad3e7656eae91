package jtable.basic;

/**
 * Shortens words.
 */
public final class TextUtils {
    private TextUtils() {
    }

    /**
     * @return the text without its lower case vowels after the first letter, which keeps a word
     *         readable in less room: "Volume" becomes "Vlm"
     */
    public static String shorten(String text) {
        if (text == null || text.length() < 2) {
            return text;
        }
        StringBuilder sb = new StringBuilder().append(text.charAt(0));
        for (int i = 1; i < text.length(); i++) {
            char c = text.charAt(i);
            if ("aeiou".indexOf(c) < 0) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
