package feature.optionseries.hybridselection;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.plaf.basic.BasicFormattedTextFieldUI;
import javax.swing.text.JTextComponent;

/**
 * The UI of an entry field that shows a hint in the hint colour while the field is empty; with
 * hideOnFocus the hint goes away while the field has the focus.
 */
class HintFieldUI extends BasicFormattedTextFieldUI {
    private final String hint;
    private final boolean hideOnFocus;
    private final Color hintColor;

    HintFieldUI(String hint, boolean hideOnFocus, Color hintColor) {
        this.hint = hint;
        this.hideOnFocus = hideOnFocus;
        this.hintColor = hintColor;
    }

    /** @return whether the hint is shown now */
    boolean showsHint() {
        JTextComponent c = getComponent();
        return c != null && c.getText().isEmpty() && !(hideOnFocus && c.hasFocus());
    }

    @Override
    protected void paintSafely(Graphics g) {
        super.paintSafely(g);
        if (showsHint()) {
            JTextComponent c = getComponent();
            Insets insets = c.getInsets();
            g.setColor(hintColor);
            g.setFont(c.getFont());
            g.drawString(hint, insets.left, insets.top + g.getFontMetrics().getAscent());
        }
    }
}
