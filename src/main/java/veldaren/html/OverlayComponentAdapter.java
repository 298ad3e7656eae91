package veldaren.html;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps a text overlay as big as the root pane it covers.
 */
class OverlayComponentAdapter extends ComponentAdapter {

  final TextOverlay overlay;

  OverlayComponentAdapter(final TextOverlay overlay) {
    this.overlay = overlay;
  }

  @Override
  public void componentResized(final ComponentEvent e) {
    overlay.setSize(e.getComponent().getSize());
    overlay.revalidate();
  }
}
