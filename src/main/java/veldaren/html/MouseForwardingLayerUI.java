package veldaren.html;

import java.awt.event.MouseEvent;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.BufferedLayerUI;

/**
* The JXLayer's UI which forwards all mouse events to the pane.
 */
class MouseForwardingLayerUI
    extends BufferedLayerUI<HtmlFxPanel> {

  /** The panel hosting this layer. */
  final HtmlPanel owner;

  /**
   * Constructs a new instance of this layer.
   *
   * @param owner the panel hosting this layer.
   */
  MouseForwardingLayerUI(final HtmlPanel owner) {
    this.owner = owner;
  }

  /**
   * Forwards the mouse motion event to the layer's view.
   */
  @Override
  protected void processMouseMotionEvent(final MouseEvent e, final JXLayer<? extends HtmlFxPanel> layer) {
    // Hands each motion event back to the view's own processing. HtmlFxPanel must make
    // processMouseMotionEvent accessible in this package.
    layer.getView().processMouseMotionEvent(e);
  }

  /**
   * Forwards the mouse event to the layer's view.
   */
  @Override
  protected void processMouseEvent(final MouseEvent e, final JXLayer<? extends HtmlFxPanel> layer) {
    // Same as for motion events. HtmlFxPanel must make processMouseEvent accessible here.
    layer.getView().processMouseEvent(e);
  }
}
