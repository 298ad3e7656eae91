package trader.common;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.Border;

/**
 * Borders and wrappers of the panels of the order confirmation.
 */
public final class PanelUtils {

    private PanelUtils() {
    }

    /** A titled border with the text as it is. */
    public static Border createTitledBorder(String title) {
        return BorderFactory.createTitledBorder(title);
    }

    /** The space before the first row of a titled panel. */
    public static Component createLeadingSpacer() {
        return ComponentFactory.createVerticalGap();
    }

    public static JSeparator createSeparator() {
        return new JSeparator();
    }

    public static JPanel wrap(JComponent component, String position, boolean margin) {
        return ComponentFactory.wrapInBorder(component, position, margin);
    }
}
