package elrelin;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

/**
 * The list panel of a {@link FilterPanel}: as wide as the scroll pane it sits in, scrolled a
 * filter row at a time.
 */
final class FilterListPanel extends JPanel implements Scrollable {
    private static final int UNIT_INCREMENT = 16;

    final FilterPanel owner;

    FilterListPanel(FilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }

    @Override
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        return UNIT_INCREMENT;
    }

    @Override
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
        return Math.max(UNIT_INCREMENT, visibleRect.height - UNIT_INCREMENT);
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
