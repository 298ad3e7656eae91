package pelbetec;

/**
 * Turns the titles of actions into labels for menus and lists.
 */
public final class Labels {

    private Labels() {
    }

    /**
     * Drops the mnemonic markers and a trailing ellipsis or colon, so "&Buy..." becomes "Buy".
     */
    public static String clean(String title) {
        if (title == null) {
            return "";
        }
        String label = title.replace("&", "").trim();
        if (label.endsWith("...")) {
            label = label.substring(0, label.length() - 3);
        } else if (label.endsWith(":")) {
            label = label.substring(0, label.length() - 1);
        }
        return label.trim();
    }
}
