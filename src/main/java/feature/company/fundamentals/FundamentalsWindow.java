/*
 * A fundamentals tab window whose only own behaviour is its default size: the fundamentals default
 * window size, scaled for the fundamentals font type.
 */
package feature.company.fundamentals;

import feature.font.FontType;
import feature.font.ScaledDimension;

import java.awt.Dimension;

import jclient.ClientApp;

import trader.common.StatusInfo;
import trader.tab.TabEvent;

final class FundamentalsWindow extends TabEvent {

  FundamentalsWindow(ClientApp application, StatusInfo statusInfo) {
    super(application, statusInfo);
  }

  /** {@inheritDoc} */
  @Override
  public Dimension getDefaultWindowSize() {
    return new ScaledDimension(FontType.FUNDAMENTALS, FundamentalsDefaults.WINDOW_SIZE);
  }
}
