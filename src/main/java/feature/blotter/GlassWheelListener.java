package feature.blotter;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.SwingUtilities;

/**
 * Passes the wheel turns made over a blotter tab's glass pane on to the part of the tab's content
 * under the mouse, so the content still scrolls while the glass pane covers it.
 */
class GlassWheelListener implements MouseWheelListener {
  final GlassPanel glass;
  final BlotterTab context;

  GlassWheelListener(GlassPanel glass, BlotterTab context) {
    this.glass = glass;
    this.context = context;
  }

  @Override
  public void mouseWheelMoved(MouseWheelEvent event) {
    Component content = context.getComponent();
    if (content == null || !content.isShowing()) {
      return;
    }
    java.awt.Point point = SwingUtilities.convertPoint(glass, event.getPoint(), content);
    Component target = SwingUtilities.getDeepestComponentAt(content, point.x, point.y);
    if (target == null) {
      return;
    }
    target.dispatchEvent(SwingUtilities.convertMouseEvent(glass, event, target));
  }
}
