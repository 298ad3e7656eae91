package jalrotor;

import java.awt.Font;

import jclient.FontListener;

/**
 * Refreshes the fonts of a {@link ContentListPanel} when the font changes.
 */
class ThemeFontListener implements FontListener {
  final ContentListPanel m_;
  
  ThemeFontListener( ContentListPanel panel) {
    // Holds the panel that gets refreshed.
    m_ = panel;
  }

  @Override
  public void onFontChanged( Font newFont) {
    // Refreshes on every font change; newFont is not passed on.
    ContentListPanel.refreshFont(m_);
  }

}
