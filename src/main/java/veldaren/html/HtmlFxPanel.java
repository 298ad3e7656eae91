package veldaren.html;

import java.awt.event.MouseEvent;

import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;

/**
 * The Swing component of an HTML panel that shows its JavaFX scene. Mouse events that the
 * panel's layer catches are handed back to it.
 */
class HtmlFxPanel extends JFXPanel {

  private static final long serialVersionUID = 1L;

  final HtmlPanel owner;

  HtmlFxPanel(final HtmlPanel owner, final Scene scene) {
    this.owner = owner;
    if (scene != null) {
      setScene(scene);
    }
  }

  @Override
  public void processMouseEvent(final MouseEvent e) {
    super.processMouseEvent(e);
  }

  @Override
  public void processMouseMotionEvent(final MouseEvent e) {
    super.processMouseMotionEvent(e);
  }
}
