package jclient.selectmenu;

import java.awt.Color;
import java.awt.Font;

/**
 * Where a contract selection menu is shown: an id used in menu paths, a label for titles, and the
 * font and colour its menus take (null keeps the look-and-feel's).
 */
public class MenuContext {

    private final String id;
    private final String label;
    private final Font font;
    private final Color foreground;

    public MenuContext(String id, String label, Font font, Color foreground) {
        this.id = id;
        this.label = label;
        this.font = font;
        this.foreground = foreground;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public Font getFont() {
        return font;
    }

    public Color getForeground() {
        return foreground;
    }
}
