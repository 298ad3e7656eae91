/*
 * Base for open-order requests: its final execute registers the request with the client's order
 * tracker and, only if registration succeeds, passes every order from the orders manager to the
 * subclass's processOrders.
 */
package ixnorel;

import java.util.List;

import jclient.ClientApp;
import jclient.Order;

public abstract class OpenOrdersRequest
  extends BaseRequest
{
  protected abstract void processOrders(List<Order> paramList);
  
  public OpenOrdersRequest(RequestContext t)
  {
    super(t);
  }
  
  @Override
  protected final void execute()
  {
    ClientApp client = getClient();
    // When register returns false, processOrders is not called, so no listing or notices are sent.
    if (client.getOrderTracker().register(this)) {
      processOrders(client.getOrdersManager().getOrders());
    }
  }
}
