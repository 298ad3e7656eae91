/*
 * Shows the customer size of a CTT trade, right-aligned under the CUSTOMER_SIZE label. getSize
 * turns the customer side code into a number. getValue formats that number with the instrument's
 * size rules, or falls back to the trade's prepared size text.
 */
package jcolumn.ctt;

import feature.market.SizeFormat;

import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.Position;

import jcolumn.ArrayElements;
import jcolumn.Layout;

import ji18n.Language;

import jutils.Log;

import trader.common.tag.TagType;

public class CTTCustomerSizeColumn extends CTTMonitorColumn implements ArrayElements {

  public CTTCustomerSizeColumn() {
    super(121, 1229);
  }

  @Override
  public void initialize(ClientApp app, Layout layout, int id) {
    super.initialize(app, layout, 121);
    setTitle(TagType.CUSTOMER_SIZE.getLabel());
    boolean enabled = CTTMonitorColumn.isMonitorEnabled();
    setToolTip(Language.getString("Customer_Size_Tip"));
    setAlignment(SwingConstants.RIGHT);
    if( enabled )
      Log.setMarkers(new Log[4]);
  }

  @Override
  public double getSize(Position position) {
    boolean enabled = CTTMonitorColumn.isMonitorEnabled();
    char side = CTTCustomerSideColumn.getCustomerSideCode(position);
    int code = side;
    int expected = 49;
    // With the monitor disabled, side '1' (49) returns the buy size, side '2' (50) returns the
    // sell size, and any other side returns -1.0. With the monitor enabled the code is 1 or 0,
    // never 49, so the result is -1.0.
    if( !enabled ) {
      if( code == expected ) return position.getInstrument().getCttInfo().getTrade().getBuySize();
      code = side;
      if( enabled ) return code;
      expected = 50;
    }
    if( code != expected ) return -1.0;
    code = position.getInstrument().getCttInfo().getTrade().getSellSize();
    return code;
  }

  @Override
  public Object getValue(Position position) {
    boolean disabled = CTTMonitorColumn.isMonitorDisabled();
    String empty = null;
    if( disabled && !position.hasCttData() ) return empty;
    if( disabled && position.getInstrument() == null ) return empty;
    if( disabled && CTTCustomerSideColumn.getCustomerSideCode(position) == '0' ) return empty;
    // Formatting needs both size rules and a contract. SizeFormat gets the current rule's
    // increment, the size from getSize and the contract's lot size.
    if( disabled && position.getInstrument().getSizeRules() != null && position.getInstrument().getContract() != null )
      return SizeFormat.formatSize(position.getInstrument().getSizeRules().getCurrentRule().getIncrement(), getSize(position), position.getInstrument().getContract().getLotSize(), true, position.getInstrument().getSecType());
    // Without them, side '1' takes the buy-size text and other sides take the sell-size text. With
    // the monitor enabled, the sell-size text is always returned.
    boolean buySide = disabled ? CTTCustomerSideColumn.getCustomerSideCode(position) == '1' : true;
    return disabled && buySide ? position.getInstrument().getCttInfo().getTrade().getBuySizeText() : position.getInstrument().getCttInfo().getTrade().getSellSizeText();
  }
}
