/*
 * Shows the exchange of a CTT trade, right-aligned under the EXCHANGE label. The customer side
 * code selects it: '1' gives the buy exchange and any other code gives the sell exchange.
 */
package jcolumn.ctt;

import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.Position;

import jcolumn.Layout;

import ji18n.Language;

import jutils.Log;

import trader.common.tag.TagType;

public class CTTExchangeColumn extends CTTMonitorColumn {

  public CTTExchangeColumn() {
    super(135, 1230);
  }

  @Override
  public Object getValue(Position position) {
    boolean disabled = CTTMonitorColumn.isMonitorDisabled();
    String empty = null;
    // The side code is computed before the checks below. With the monitor disabled, a position
    // with CTT data must already be a CttTradePosition at this point.
    char c = CTTCustomerSideColumn.getCustomerSideCode(position);
    if( disabled && !position.hasCttData() ) return empty;
    if( position.getInstrument() == null ) return empty;
    if( disabled && c == '0' ) return empty;
    boolean hasExchange = disabled ? position.getInstrument().getCttInfo().getTrade().hasExchange() : true;
    if( disabled && !hasExchange ) return empty;
    // With the monitor enabled the code is 1 or 0, never '1', so the sell exchange is returned.
    return c == '1' ? position.getInstrument().getCttInfo().getTrade().getBuyExchange() : position.getInstrument().getCttInfo().getTrade().getSellExchange();
  }

  @Override
  public void initialize(ClientApp app, Layout layout, int id) {
    super.initialize(app, layout, 135);
    boolean disabled = CTTMonitorColumn.isMonitorDisabled();
    setTitle(TagType.EXCHANGE.getLabel());
    setToolTip(Language.getString("CTT_Exchange_Tip"));
    setAlignment(SwingConstants.RIGHT);
    if( Log.getMarkers() != null )
      CTTMonitorColumn.setMonitorEnabled(!disabled);
  }
}
