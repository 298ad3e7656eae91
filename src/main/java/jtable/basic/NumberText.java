package jtable.basic;

/**
 * Cleans up typed number text.
 */
public final class NumberText {
    private NumberText() {
    }

    /** @return the text without spaces and grouping commas, or "" for null */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ',' && !Character.isWhitespace(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
