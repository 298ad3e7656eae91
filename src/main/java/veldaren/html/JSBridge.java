package veldaren.html;

import javax.swing.SwingUtilities;

/**
 * The object that the content of an HTML panel reaches as "app": tool tips, actions, and the
 * load and resize callbacks. The page calls it on the JavaFX thread; what touches Swing runs on
 * the event thread.
 */
public class JSBridge {

  final HtmlPanel owner;

  public JSBridge(final HtmlPanel owner) {
    this.owner = owner;
  }

  public void displayToolTip(final String tooltip) {
    SwingUtilities.invokeLater(() -> owner.setTooltip(tooltip));
  }

  public void hideToolTip() {
    SwingUtilities.invokeLater(owner::clearTooltip);
  }

  public void performAction(final String action) {
    SwingUtilities.invokeLater(() -> owner.notifyListeners(action));
  }

  public void onLoad() {
    owner.onHtmlLoad();
  }

  public void onResize() {
    owner.onHtmlResize();
  }
}
