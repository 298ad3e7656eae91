package jalrotor.base;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

import trader.common.ComponentFactory;

/**
 * The colors of the account window's tables, and of its toolbars, which take the same colors so
 * that they sit on the tables seamlessly. The colors follow the look and feel.
 */
public final class FontColors {

    public static final FontColors TOOLBAR = new FontColors();

    private FontColors() {
    }

    public static Color background() {
        return ComponentFactory.tableBackground();
    }

    public static Color foreground() {
        Color c = UIManager.getColor("Table.foreground");
        return c != null ? c : ComponentFactory.defaultForeground();
    }

    public static Color getBackground() {
        return background();
    }

    public static Color getForeground() {
        return foreground();
    }

    /** The color of the labels of account columns. */
    public static Color getTextColor() {
        return foreground();
    }

    public static Font boldFont(Font font) {
        return font.deriveFont(Font.BOLD);
    }
}
