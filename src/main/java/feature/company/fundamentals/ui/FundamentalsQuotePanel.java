/*
 * Market depth panel for the fundamentals view. It uses the fundamentals font, can shrink to zero
 * size, offers only close and a help topic as actions, and refreshes the ViewLayoutChooser layout
 * whenever its visibility changes.
 */
package feature.company.fundamentals.ui;

import feature.font.FontType;

import java.awt.Dimension;

import jclient.Instrument2;

import jhelp.HelpActions;

class FundamentalsQuotePanel extends
    trader.common.MarketDepthPanel {
  final ViewLayoutChooser okAction;
  final QuotePanelHost parentPanel;

  @Override
  protected FontType getFontType() {
    return FontType.FUNDAMENTALS;
  }

  @Override
  public Dimension getMinimumSize() {
    // An empty Dimension (0 by 0), so layouts can shrink this panel completely.
    return new Dimension();
  }

  @Override
  protected trader.action.ActionItem[] buildActions(
      trader.action.ActionItem close) {
    return new trader.action.ActionItem[] {
        close,
        HelpActions.forTopic("QUOTE_PANEL_HTM") };
  }

  FundamentalsQuotePanel(final QuotePanelHost owner,
      final trader.common.ConfigListener listener,
      final Instrument2 type, final boolean shouldProcessOpenEveryFocus,
      final ViewLayoutChooser q) {
    super(listener, type, shouldProcessOpenEveryFocus);
    this.parentPanel = owner;
    this.okAction = q;
  }

  @Override
  public void setVisible(boolean vis) {
    super.setVisible(vis);
    // The layout is refreshed after the visibility change so it sees the new state.
    ViewLayoutChooser.refreshLayout(okAction);
  }
}
