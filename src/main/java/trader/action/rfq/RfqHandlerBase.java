package trader.action.rfq;

import javax.swing.JFrame;

import jclient.ClientApp;
import jclient.ExtendedContract;
import jclient.Instrument2;

import jfix.OrderFormatter;

import trader.order.OrderSource;

/**
 * A place that sends requests for quote on its contracts: the frame its prompts belong to,
 * whether a request is confirmed first, the side and source of the orders, the market data type of
 * the quotes, and what it does with a submitted request.
 */
public abstract class RfqHandlerBase {

  public abstract JFrame getParentFrame();

  public abstract boolean isConfirmRequired();

  public abstract OrderFormatter getFormatter();

  public abstract OrderSource getOrderSource();

  public abstract int getDataType();

  /** A request for quote on the issue, for the quantity, was submitted (to the target firm, when one is given). */
  public abstract void onSubmit(Instrument2 issue, ExtendedContract targetFirm, int quantity, boolean isFirmTarget);

  public ClientApp getApplication() {
    return ClientApp.getInstance();
  }
}
