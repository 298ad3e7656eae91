package jcolumn;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A cell renderer that may show an icon on the right of the cell's text.
 */
public abstract class RightIconBaseRenderer extends DefaultTableCellRenderer {

    private Icon rightIcon;

    public void setRightIcon(Icon icon) {
        this.rightIcon = icon;
    }

    public Icon getRightIcon() {
        return rightIcon;
    }

    /** Puts the icon, if any, after the label's text. */
    protected void applyRightIcon(JLabel label) {
        label.setIcon(rightIcon);
        label.setHorizontalTextPosition(SwingConstants.LEADING);
    }
}
