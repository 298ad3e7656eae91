package veldaren.html;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javafx.application.Platform;

/**
 * Drops the text selection of an HTML panel when its pane loses the focus for good.
 */
class HtmlPanelFocusAdapter extends FocusAdapter {

  final HtmlPanel owner;

  HtmlPanelFocusAdapter(final HtmlPanel owner) {
    this.owner = owner;
  }

  @Override
  public void focusLost(final FocusEvent e) {
    if (!e.isTemporary()) {
      Platform.runLater(owner::clearSelection);
    }
  }
}
