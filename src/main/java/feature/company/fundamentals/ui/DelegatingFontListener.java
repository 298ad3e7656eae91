package feature.company.fundamentals.ui;

import java.awt.Font;

import jclient.FontListener;

/**
 * Hands a change of the fundamentals font to the container.
 */
class DelegatingFontListener implements FontListener {
  private final FundamentalsContainerPanel panel;

  DelegatingFontListener(FundamentalsContainerPanel panel) {
    this.panel = panel;
  }

  @Override
  public void onFontChanged(Font font) {
    panel.onFontChanged(font);
  }
}
