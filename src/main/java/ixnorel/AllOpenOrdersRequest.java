/*
 * Handles a request for every open order: the base class's execute hands it the full order list,
 * and processOrders either answers briefly or walks each open order. In verbose mode forwarded
 * orders are passed on through the order tracker and counted, other orders are tracked against the
 * session, and expired, frozen and restricted contracts are tallied. After the loop the session is
 * flushed and the open-order listing finished before any count notices go out, each only when its
 * count is above zero.
 */
package ixnorel;

import java.util.List;

import jclient.ClientApp;
import jclient.Order;
import trader.common.ContractRules;

public class AllOpenOrdersRequest
  extends OpenOrdersRequest
{
  AllOpenOrdersRequest(RequestContext t)
  {
    super(t);
  }
  
  @Override
  protected void readParams(int reqVersion, String startServerReqId, String endServerReqId, String numServerReqId)
    throws Exception
  {
    // The request version is kept as the limit, which later tags every notice this request sends.
    setLimit(reqVersion);
  }
  
  @Override
  protected void readMessage(MessageReader in)
    throws Exception
  {
    // Only the request id is read from the message; the limit keeps whatever value it already had.
    setRequestId(readInt(in));
  }
  
  @Override
  protected List<Object> getFields()
  {
    return null;
  }
  
  @Override
  protected void validate() {}
  
  @Override
  protected void processOrders(List<Order> orders)
  {
    log("Requesting all open orders:" + orders.size(), 4);
    ClientApp client = ClientApp.getInstance();
    boolean isVerbose = isVerbose();
    OrderTracker ot = client.getOrderTracker();
    // total counts forwarded orders, totalWater counts expired contracts, and totalFrozen and
    // totalOpenSession split restricted contracts by frozen state.
    int total = 0;int totalOpenSession = 0;int totalFrozen = 0;int totalWater = 0;
    if (!isVerbose)
    {
      // without verbose mode only the first order is inspected
      if (orders.isEmpty())
      {
        // With no orders the listing is closed at once, so the client still sees its end.
        this.session.flush();
        this.session.finishOpenOrders();
      }
      else if (orders.get(0).getState().isOpen())
      {
        getOutput().sendNotice(getLimit(), OrderMessages.FORWARDED.format(total));
      }
      return;
    }
    for (Order order : orders)
    {
      // Closed orders are neither counted nor tracked.
      if (!order.getState().isOpen()) {
        continue;
      }
      if (order.getInfo().isForwarded())
      {
        total++;
        ot.forward(order, getOutput());
        // Forwarded orders skip the expiry and restriction checks and are not tracked on this
        // session.
        continue;
      }
      // Expiry is checked before the restriction rule, so an expired restricted contract is
      // counted only as expired.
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
      // Every open order that was not forwarded reaches this call, whether or not it was counted.
      ot.track(order, this.session, true);
    }
    // The listing is flushed and finished before the notices are sent.
    this.session.flush();
    this.session.finishOpenOrders();
    if (totalWater > 0) {
      // Example: two expired orders and one frozen restricted order send an EXPIRED notice for 2
      // and a FROZEN notice for 1, and no RESTRICTED notice.
      this.session.sendNotice(getLimit(), OrderMessages.EXPIRED.format(totalWater));
    }
    if (totalFrozen > 0) {
      this.session.sendNotice(getLimit(), OrderMessages.FROZEN.format(totalFrozen));
    }
    if (totalOpenSession > 0) {
      this.session.sendNotice(getLimit(), OrderMessages.RESTRICTED.format(totalOpenSession));
    }
    if (total > 0) {
      // The forwarded count goes to the output, the same target the forwarded orders were passed
      // to.
      getOutput().sendNotice(getLimit(), OrderMessages.FORWARDED.format(total));
    }
  }
}
