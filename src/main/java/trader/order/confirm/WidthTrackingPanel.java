package trader.order.confirm;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

/**
 * The content of the presets panel's scroll pane: it takes the viewport's width, so its rows wrap
 * their text and only scroll up and down.
 */
@SuppressWarnings("serial")
class WidthTrackingPanel extends JPanel implements Scrollable {

  private static final int UNIT = 10;

  WidthTrackingPanel(final LayoutManager layout) {
    super(layout);
  }

  @Override
  public Dimension getPreferredScrollableViewportSize() {
    return getPreferredSize();
  }

  @Override
  public int getScrollableUnitIncrement(final Rectangle visibleRect, final int orientation, final int direction) {
    return UNIT;
  }

  @Override
  public int getScrollableBlockIncrement(final Rectangle visibleRect, final int orientation, final int direction) {
    return Math.max(UNIT, visibleRect.height - UNIT);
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
