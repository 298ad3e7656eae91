package pelbetec;

import javax.swing.JPopupMenu;

/**
 * A popup menu drawn in the colours of a named theme; the look and feel reads the key from the
 * menu's client property.
 */
public class ThemedPopupMenu extends JPopupMenu {

    private static final long serialVersionUID = 1L;

    /** Client property that holds the theme key. */
    public static final String THEME_KEY = "themeKey";

    public void setThemeKey(String key) {
        putClientProperty(THEME_KEY, key);
    }

    public String getThemeKey() {
        return (String) getClientProperty(THEME_KEY);
    }
}
