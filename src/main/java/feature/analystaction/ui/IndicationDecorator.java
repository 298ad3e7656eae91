package feature.analystaction.ui;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

import feature.analystaction.data.ContractIndicationType;

/**
 * Marks a contract cell with an analyst action: its text in the action's colour, or a coloured bar
 * at its left edge. A null action takes the mark off again.
 */
public final class IndicationDecorator {

    private static final String MARKED = "analystaction.marked";
    private static final int MARKER_WIDTH = 3;

    private IndicationDecorator() {
    }

    public static void apply(Component component, ContractIndicationType type, ContractIndicationType.Style style) {
        if (!(component instanceof JComponent)) {
            return;
        }
        JComponent c = (JComponent) component;
        if (type == null) {
            if (Boolean.TRUE.equals(c.getClientProperty(MARKED))) {
                c.setBorder(null);
                c.putClientProperty(MARKED, null);
            }
            return;
        }
        if (style == ContractIndicationType.Style.MARKER) {
            Border marker = BorderFactory.createMatteBorder(0, MARKER_WIDTH, 0, 0, type.getColor());
            c.setBorder(marker);
            c.putClientProperty(MARKED, Boolean.TRUE);
        } else {
            c.setForeground(type.getColor());
        }
    }

    /** Lays the cell out again once its content and mark are set, so the mark is measured too. */
    public static void finish(Component component) {
        component.invalidate();
        component.validate();
    }
}
