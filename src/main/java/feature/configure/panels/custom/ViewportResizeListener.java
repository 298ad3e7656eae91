package feature.configure.panels.custom;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Sets the column widths of a product universe panel again when its scroll pane is resized, since
 * they follow the viewport's width.
 */
class ViewportResizeListener
    extends ComponentAdapter {

  final ProductUniverseBasePanel panel;

  ViewportResizeListener(ProductUniverseBasePanel panel) {
    this.panel = panel;
  }

  @Override
  public void componentResized(ComponentEvent componentEvent) {
    panel.buildColumns();
  }
}
