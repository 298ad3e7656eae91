/*
 * Lists the open orders a session may see, filtered by session version and client id. A limit
 * other than Integer.MAX_VALUE, set from the request version in readParams, turns on a show-all
 * mode for live sessions that stops after the first order sent; readMessage always sets the
 * no-limit value. Selected orders without an assignment get the session's client id and either the
 * limit or the next order id, then are tracked; forwarded ones are passed on and counted instead.
 * Counts of expired, frozen and restricted contracts go out as notices after the listing is
 * flushed and finished.
 */
package ixnorel;

import java.util.List;

import jclient.ClientApp;
import jclient.Order;
import jclient.order.OrderUpdateListener;
import trader.common.ContractRules;

public class OpenOrdersFilterRequest
  extends OpenOrdersRequest
{
  private static final int NO_LIMIT = Integer.MAX_VALUE;
  
  OpenOrdersFilterRequest(RequestContext t)
  {
    super(t);
  }
  
  @Override
  protected void readParams(int reqVersion, String startServerReqId, String endServerReqId, String numServerReqId)
    throws Exception
  {
    setLimit(reqVersion);
  }
  
  @Override
  protected void readMessage(MessageReader in)
    throws Exception
  {
    setRequestId(readInt(in));
    // A message never sets a real limit, so message-driven requests never use show-all mode.
    setLimit(Integer.MAX_VALUE);
  }
  
  @Override
  protected List<String> getFields()
  {
    return null;
  }
  
  @Override
  protected void validate() {}
  
  @Override
  protected void processOrders(List<Order> orders)
  {
    boolean isVerbose = isVerbose();
    log("Requesting open orders:" + orders.size(), 4);
    OrderTracker ot = getClient().getOrderTracker();
    // Example: readParams with request version 5 sets the limit to 5, so isShowAll is true;
    // readMessage leaves it at Integer.MAX_VALUE, so it is false.
    boolean isShowAll = getLimit() != Integer.MAX_VALUE;
    int total = 0;int totalOpenSession = 0;int totalFrozen = 0;int totalWater = 0;
    if (!isVerbose)
    {
      // without verbose mode only the session version is inspected
      if (orders.isEmpty())
      {
        this.session.flush();
        this.session.finishOpenOrders();
      }
      else if (this.session.getVersion() > 0)
      {
        getOutput().sendNotice(getLimit(), OrderMessages.FORWARDED.format(total));
      }
      return;
    }
    for (Order order : orders)
    {
      // Sessions below version 7 see only top-level orders with their own client id, whatever the
      // limit.
      if (this.session.getVersion() < 7)
      {
        if ((order.getParent() != null) || (order.getClientId() != this.session.getClientId())) {
          continue;
        }
      }
      else if (isShowAll)
      {
        // In show-all mode only a LiveSession sees orders, and then from any client.
        if (!(this.session instanceof LiveSession)) {
          continue;
        }
      }
      else if (this.session.getClientId() != order.getClientId())
      {
        // Otherwise, from version 7, orders are limited to the session's own client id but may
        // have parents.
        continue;
      }
      if (!order.getState().isOpen()) {
        continue;
      }
      // Hidden orders are skipped after the open check and are never counted.
      if (order.isHidden()) {
        continue;
      }
      if (order.getInfo().isForwarded())
      {
        total++;
        ot.forward(order, getOutput());
        continue;
      }
      if (order.getContract().isExpired())
      {
        totalWater++;
      }
      else if (ContractRules.RESTRICTED.matches(order.getContract()))
      {
        if (order.getContract().isFrozen()) {
          totalFrozen++;
        } else {
          totalOpenSession++;
        }
      }
      if (!order.isAssigned())
      {
        // In show-all mode the limit becomes the order id; otherwise the session hands out a fresh
        // one.
        int orderId = isShowAll ? getLimit() : this.session.nextOrderId();
        order.assign(this.session.getClientId(), orderId);
        // Only in filtered mode, on sessions of version 10 or later, is an order not yet synced
        // published to the order notifier, with no listener.
        if ((!isShowAll) && (!order.isSynced()) && (this.session.getVersion() >= 10)) {
          ClientApp.getInstance().getOrderNotifier().publish(order, (OrderUpdateListener)null);
        }
      }
      ot.track(order, this.session, true);
      // with a set limit only the first matching order is sent
      if (isShowAll) {
        // Leaving the loop here still runs the flush, the finish and the notices.
        break;
      }
    }
    // The listing is closed before the count notices are sent.
    this.session.flush();
    this.session.finishOpenOrders();
    if (totalWater > 0) {
      this.session.sendNotice(getLimit(), OrderMessages.EXPIRED.format(totalWater));
    }
    if (totalFrozen > 0) {
      this.session.sendNotice(getLimit(), OrderMessages.FROZEN.format(totalFrozen));
    }
    if (totalOpenSession > 0) {
      this.session.sendNotice(getLimit(), OrderMessages.RESTRICTED.format(totalOpenSession));
    }
    if (total > 0) {
      getOutput().sendNotice(getLimit(), OrderMessages.FORWARDED.format(total));
    }
  }
}
