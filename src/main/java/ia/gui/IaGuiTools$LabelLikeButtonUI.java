package ia.gui;

import java.awt.Cursor;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * A button look that shows the button as a plain label: no border, no filled area and no focus
 * ring, with a hand cursor telling that it can be clicked.
 */
public class IaGuiTools$LabelLikeButtonUI extends BasicButtonUI {

    /** Gives the button the label-like look. */
    public static void install(JButton button) {
        button.setUI(new IaGuiTools$LabelLikeButtonUI());
    }

    @Override
    protected void installDefaults(AbstractButton button) {
        super.installDefaults(button);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
        button.setOpaque(false);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
