package jtable.basic;

/**
 * Turns the text of a cell into the plain text it shows, to measure it.
 */
public final class TextFormat {
    private TextFormat() {
    }

    /** @return the text without its HTML tags and entities of space, or "" for null */
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        if (!text.regionMatches(true, 0, "<html>", 0, 6)) {
            return text;
        }
        return text.replaceAll("(?i)<br\\s*/?>", " ").replaceAll("<[^>]*>", "").replace("&nbsp;", " ");
    }
}
