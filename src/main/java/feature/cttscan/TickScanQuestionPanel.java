/*
 * Position row for one open order in a quote list. It shows the order's instrument, never allows
 * keep-alive and reports itself unique. Its escape character is the order's side, and
 * OrderFormatter derives the quote character from that side.
 */
package feature.cttscan;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.PositionModel;
import jclient.PositionRowNode;

import jfix.OrderFormatter;

import scanner.quote.QuoteRow;

public class TickScanQuestionPanel
  extends PositionRowNode
  implements QuoteRow
{
  private final OpenOrder order;
  
  public TickScanQuestionPanel(PositionModel positionModel, Instrument2 instrument, OpenOrder openOrder) {
    super(positionModel);
    setInstrument(instrument);
    this.order = openOrder;
  }
  
  @Override
  public boolean keepAliveAllowed() { return false; }
  
  @Override
  public boolean isUnique()
  {
    return true;
  }
  
  @Override
  public char getQuoteChar()
  {
    return OrderFormatter.toQuoteChar(getEscapeChar());
  }
  
  @Override
  public char getEscapeChar()
  {
    return this.order.getSide();
  }
}
