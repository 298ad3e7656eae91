package trader.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Borders, separators and fonts of the report and tool tiles.
 */
public final class UiUtils {

    /** The size of a vertical separator between controls. */
    public static final Dimension SEPARATOR_SIZE = new Dimension(9, 16);

    private UiUtils() {
    }

    /** A titled border whose title is the text of the given key. */
    public static Border createTitledBorder(String key) {
        return ComponentFactory.createTitledBorder(key);
    }

    public static JSeparator createSeparator() {
        JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
        separator.setPreferredSize(SEPARATOR_SIZE);
        separator.setMaximumSize(SEPARATOR_SIZE);
        return separator;
    }

    public static Border createLabelBorder() {
        return BorderFactory.createEmptyBorder(0, 0, 0, 4);
    }

    public static Border createDateBorder() {
        return BorderFactory.createEmptyBorder(0, 4, 0, 8);
    }

    public static Border createControlBorder() {
        return BorderFactory.createEmptyBorder(0, 8, 0, 0);
    }

    /** The font with its size changed by the given number of points. */
    public static Font deriveFont(Font font, int delta) {
        return ComponentFactory.deriveFontBy(font, delta);
    }

    public static void applyFont(Font font, Component component) {
        ComponentFactory.applyFontRecursively(font, component);
    }

    public static void refresh(Component component) {
        ComponentFactory.refreshLayout(component);
    }
}
