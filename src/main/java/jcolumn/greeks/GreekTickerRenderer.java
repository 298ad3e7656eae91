package jcolumn.greeks;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import jtable.basic.ColumnRenderer;

/**
 * The cell rule of greek columns: values are right-aligned, and a negative greek is shown in the
 * negative color (when one is set) unless the row is selected.
 */
public class GreekTickerRenderer extends ColumnRenderer {

    private final Color negativeColor;

    public GreekTickerRenderer(Color negativeColor) {
        this.negativeColor = negativeColor;
    }

    public Color getNegativeColor() {
        return negativeColor;
    }

    @Override
    public void apply(Component c, Object row, boolean isSelected) {
        if (!(c instanceof JLabel)) {
            return;
        }
        JLabel label = (JLabel) c;
        label.setHorizontalAlignment(JLabel.RIGHT);
        if (negativeColor != null && !isSelected && isNegative(label.getText())) {
            label.setForeground(negativeColor);
        }
    }

    /** True for text of a negative number, e.g. "-0.25" or "(0.25)". */
    static boolean isNegative(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim();
        if (t.startsWith("(") && t.endsWith(")") && t.length() > 2) {
            return true;
        }
        if (t.length() < 2 || t.charAt(0) != '-') {
            return false;
        }
        return Character.isDigit(t.charAt(1)) || t.charAt(1) == '.';
    }
}
