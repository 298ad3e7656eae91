/*
 * Shows and colors the customer side of a CTT trade. getCustomerSideCode supplies the side code
 * for both getValue and prepareRenderer, and what that code means depends on CTTMonitorColumn's
 * static monitor flag.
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

public class CTTCustomerSideColumn extends CTTMonitorColumn {

  public CTTCustomerSideColumn() {
    super(120, 1228);
  }

  @Override
  public void initialize(ClientApp app, Layout layout, int id) {
    super.initialize(app, layout, 120);
    this.title = TagType.CUSTOMER_SIDE.getLabel();
    this.toolTip = Language.getString("CTT_Customer_Side_Tip");
  }

  @Override
  public Object getValue(Position position) {
    boolean disabled = CTTMonitorColumn.isMonitorDisabled();
    // These are the same steps as getCustomerSideCode. With the monitor disabled, a position
    // without CTT data gets code 48, the char '0', which shows as an empty cell. With the monitor
    // enabled, the raw 1 or 0 goes to formatSide unchanged.
    int code = position.hasCttData() ? 1 : 0;
    if( disabled )
      code = code != 0 ? (int) getCustomerSideCode(position) : 48;
    int side = code;
    if( disabled && side == 48 ) return null;
    return OrderFormatter.formatSide((char) side);
  }

  /**
   * Monitor disabled: the customer side for positions with CTT data, which must then be
   * CttTradePosition, else '0'. Enabled: char 1 or 0 from hasCttData alone.
   */
  public static char getCustomerSideCode(Position position) {
    boolean disabled = CTTMonitorColumn.isMonitorDisabled();
    int code = position.hasCttData() ? 1 : 0;
    if( disabled )
      code = code != 0 ? (int) ((CttTradePosition) position).getCustomerSide() : 48;
    return (char) code;
  }

  @Override
  public void prepareRenderer(Position position, boolean selected, Component component) {
    resetColors(component);
    // Positions without CTT data keep the reset colors. With data, colorBySide colors the cell by
    // side code.
    if (position.hasCttData())
      ActionColumn.colorBySide(component, getCustomerSideCode(position));
  }
}
