package jclient.selectmenu;

import javax.swing.JTextPane;

import jclient.SearchPopup;

/**
 * The state of the symbol data that the company search reads. While it is active the search
 * menu shows the data source's message; otherwise it shows the notice set here, if any.
 */
final class SymbolDataState {

  private static final SymbolDataState INSTANCE = new SymbolDataState();

  private volatile boolean active;
  private volatile String notice;

  private SymbolDataState() {
  }

  static SymbolDataState getInstance() {
    return INSTANCE;
  }

  boolean isActive() {
    return active;
  }

  void setActive(boolean active) {
    this.active = active;
  }

  void setNotice(String notice) {
    this.notice = notice;
  }

  /**
   * @return a pane with the notice on the popup's background, or null when there is no notice
   */
  JTextPane createNotice(SearchPopup popup) {
    String text = notice;
    if (text == null) {
      return null;
    }
    JTextPane pane = new JTextPane();
    pane.setEditable(false);
    pane.setBackground(popup.getBackground());
    pane.setText(text);
    return pane;
  }
}
