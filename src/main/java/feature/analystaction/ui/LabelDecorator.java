package feature.analystaction.ui;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Draws the header labels of analyst-action and lineup cells: padded, in the table header colour
 * of the look and feel.
 */
public final class LabelDecorator {

    private LabelDecorator() {
    }

    public static void decorate(JLabel label) {
        label.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        Color foreground = UIManager.getColor("TableHeader.foreground");
        if (foreground != null) {
            label.setForeground(foreground);
        }
    }
}
