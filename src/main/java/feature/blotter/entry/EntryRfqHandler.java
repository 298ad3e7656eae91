package feature.blotter.entry;

import javax.swing.JFrame;

import feature.blotter.TicketHost;

import jclient.ExtendedContract;
import jclient.Instrument2;
import jccp.MarketDataType;
import jclient.OpenOrder;
import jclient.OrderCreator;

import jfix.OrderFormatter;

import jutils.Log;

import trader.action.rfq.RfqHandler;
import trader.order.OrderEventType;
import trader.order.OrderSource;

/**
 * The requests for quote of the blotter's entry ticket: a submitted request becomes an order of
 * the entry table, made with the entry's destination defaults. The ticket hears of the session's
 * order updates while the handler is in use.
 */
public class EntryRfqHandler extends RfqHandler {
  private TicketHost host;

  public EntryRfqHandler(TicketHost host) {
    this.host = host;
    getApplication().getOrderEvents().addListener(host);
  }

  @Override
  public JFrame getParentFrame() {
    return getApplication().getMainFrame();
  }

  @Override
  public boolean isConfirmRequired() {
    // The entry submits without a confirmation step, as the other places that request quotes.
    return false;
  }

  /** The side of the entry's order, BUY while the entry holds none. */
  @Override
  public OrderFormatter getFormatter() {
    if (host != null && host.getEntryTable().getRowCount() > 0) {
      OpenOrder order = host.getEntryTable().getTableModel().getRow(0).getOrder();
      if (order != null) {
        return OrderFormatter.fromCode(order.getSide());
      }
    }
    return OrderFormatter.DEFAULT;
  }

  @Override
  public OrderSource getOrderSource() {
    return host != null && host.isRapidMode() ? OrderSource.RAPID_ENTRY : OrderSource.DEFAULT;
  }

  @Override
  public int getDataType() {
    return MarketDataType.TOP.ordinal();
  }

  @Override
  public void onSubmit(Instrument2 issue, ExtendedContract targetFirm, int quantity, boolean isFirmTarget) {
    final TicketHost target = host;
    if (target == null) {
      return;
    }
    OrderCreator creator = new OrderCreator(getOrderSource());
    TicketHost.applyDefaults(creator, target.getHost().getEntrySettings().getDestination());
    creator.setQuantity(quantity);
    getApplication().getOrderService().submit(issue, creator, order -> Log.invokeLater(() -> target.addRfq(order, OrderEventType.RFQ_SUBMITTED)));
  }

  /** The ticket is closed: the handler stops acting for it. */
  public void release() {
    host = null;
  }
}
