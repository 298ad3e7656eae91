/*
 * Shows and colors the dealer side of a CTT trade in the same way as the customer side column, but
 * reads getDealerSide. With the monitor disabled, the code '0' (no CTT data) gives an empty cell.
 * Every other code, including the enabled monitor's raw 1 or 0, goes through
 * OrderFormatter.formatSide.
 */
package jcolumn.ctt;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Position;

import jcolumn.ActionColumn;
import jcolumn.Layout;

import jfix.OrderFormatter;

import ji18n.Language;

import scanner.quote.CttTradePosition;

import trader.common.tag.TagType;

public class CTTDealerSideColumn extends CTTMonitorColumn {

  public CTTDealerSideColumn() {
    super(122, 1227);
  }

  @Override
  public void initialize(ClientApp app, Layout layout, int id) {
    super.initialize(app, layout, 122);
    this.title = TagType.DEALER_SIDE.getLabel();
    this.toolTip = Language.getString("CTT_Dealer_Side_Tip");
  }

  @Override
  public Object getValue(Position position) {
    boolean disabled = CTTMonitorColumn.isMonitorDisabled();
    char c = getDealerSideCode(position);
    if( disabled && c == '0' ) return null;
    return OrderFormatter.formatSide(c);
  }

  /**
   * Same codes as getCustomerSideCode: disabled gives the dealer side (position must be
   * CttTradePosition) or '0'; enabled gives char 1 or 0.
   */
  public static char getDealerSideCode(Position position) {
    boolean enabled = CTTMonitorColumn.isMonitorEnabled();
    int code = position.hasCttData() ? 1 : 0;
    if( !enabled )
      code = code != 0 ? (int) ((CttTradePosition) position).getDealerSide() : 48;
    return (char) code;
  }

  @Override
  public void prepareRenderer(Position position, boolean selected, Component component) {
    resetColors(component);
    // Only positions with CTT data are colored by dealer side; all others keep the reset colors.
    if (position.hasCttData())
      ActionColumn.colorBySide(component, getDealerSideCode(position));
  }
}
