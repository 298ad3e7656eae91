package trader.common;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

/**
 * The panel that holds the items of a classic menu inside its scroll pane. It scrolls by one item
 * and is always as wide as the scroll pane.
 */
class MenuItemPanel extends JPanel implements Scrollable {

    final ClassicMenuPanel owner;
    final ClassicMenuPanel menu;

    MenuItemPanel(ClassicMenuPanel owner, ClassicMenuPanel menu, LayoutManager layout) {
        super(layout != null ? layout : new java.awt.FlowLayout());
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }

    /** One item: the height of the first child, or of a line of text when there is none. */
    @Override
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        return getComponentCount() > 0 ? getComponent(0).getPreferredSize().height : getFontMetrics(getFont()).getHeight();
    }

    @Override
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
        return visibleRect.height;
    }

    @Override
    public boolean getScrollableTracksViewportWidth() {
        return true;
    }

    @Override
    public boolean getScrollableTracksViewportHeight() {
        return false;
    }
}
