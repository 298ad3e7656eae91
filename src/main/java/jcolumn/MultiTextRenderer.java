package jcolumn;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The component of a styled cell: a label with the cell's text followed by any added labels, and
 * an optional tick dot that shows the cell's value just changed.
 */
public class MultiTextRenderer extends JLabel implements CellView {

    /** Client property of an added label whose action is enabled. */
    public static final String ACTION_ENABLED = "actionEnabled";

    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private int customFields;
    private boolean textRendered;
    private boolean tickDotState;

    public MultiTextRenderer() {
        panel.setOpaque(false);
        panel.add(this);
    }

    /** Clears the added labels, keeping the cell's own. */
    public void reset() {
        panel.removeAll();
        panel.add(this);
        customFields = 0;
        textRendered = false;
        tickDotState = false;
        setIcon(null);
    }

    @Override
    public JLabel addText(String text) {
        return addText(text, null, null, false);
    }

    @Override
    public JLabel addText(String text, Icon icon, String tooltip) {
        return addText(text, icon, tooltip, false);
    }

    @Override
    public JLabel addText(String text, Icon icon, String tooltip, boolean actionEnabled) {
        JLabel label = new JLabel(text, icon, JLabel.LEFT);
        label.setFont(getFont());
        label.setForeground(getForeground());
        label.setToolTipText(tooltip);
        label.putClientProperty(ACTION_ENABLED, Boolean.valueOf(actionEnabled));
        panel.add(label);
        customFields++;
        textRendered = true;
        return label;
    }

    @Override
    public boolean hasCustomFields() {
        return customFields > 0;
    }

    @Override
    public JPanel panel() {
        return panel;
    }

    public boolean isTextRendered() {
        return textRendered;
    }

    /** Shows the tick dot of the cell. */
    public void renderTickDot() {
        tickDotState = true;
    }

    public boolean hasTickDotState() {
        return tickDotState;
    }

    /** True when the mouse is over the icon of the cell's own label. */
    public boolean isMouseOverContractIcon(MouseEvent event) {
        Icon icon = getIcon();
        if (icon == null || event == null) {
            return false;
        }
        Point p = SwingUtilities.convertPoint((Component) event.getSource(), event.getPoint(), this);
        return new Rectangle(0, 0, icon.getIconWidth(), getHeight()).contains(p);
    }
}
