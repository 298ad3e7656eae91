package trader.order.entry;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * Text field whose width is never set larger than its preferred width.
 */
class WidthLimitedTextField extends JTextField {

    final AttributeEditor owner;

    WidthLimitedTextField(AttributeEditor r, int columns) {
        super(columns);
        this.owner = r;
    }

    @Override
    public void setSize(int width, int height) {
        Dimension preferredSize = getPreferredSize();
        // Width is capped at the preferred width; with no preferred size the requested width is
        // used unchanged.
        width = (preferredSize != null) ? ((width > preferredSize.width) ? preferredSize.width : width)
                : width;
        super.setSize(width, height);
    }
}
