package ixnorel;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Order;
import twslaunch.jutils.MessageWriter;

/**
 * Which API session each order is reported to: the sessions that asked for their open orders,
 * the orders tracked for them and the orders that were forwarded.
 */
public class OrderTracker
{
  private final Set<ApiSession> sessions = ConcurrentHashMap.newKeySet();
  private final Map<Order, ApiSession> tracked = new ConcurrentHashMap<>();
  private final Set<Order> forwarded = ConcurrentHashMap.newKeySet();
  
  /**
   * Accepts the request of a session that is still open; from then on the session is one that
   * orders are reported to.
   */
  public boolean register(BaseRequest request)
  {
    if (request.session.isClosed()) {
      return false;
    }
    sessions.add(request.session);
    return true;
  }
  
  /** Tracks the order for the session and, when asked to, reports it there now. */
  public void track(Order order, ApiSession session, boolean report)
  {
    tracked.put(order, session);
    forwarded.remove(order);
    if (report) {
      session.sendOrder(order);
    }
  }
  
  /** Hands the order to the output instead of a session; it is not tracked. */
  public void forward(Order order, ApiOutput output)
  {
    tracked.remove(order);
    forwarded.add(order);
    output.sendOrder(order);
  }
  
  /** The session the order is tracked for, or null. */
  public ApiSession getSession(Order order)
  {
    return tracked.get(order);
  }
  
  public void dump(MessageWriter writer)
  {
    writer.writeLine("API order tracker: " + sessions.size() + " sessions, " + tracked.size() + " tracked orders, " + forwarded.size() + " forwarded");
    for (Map.Entry<Order, ApiSession> e : tracked.entrySet()) {
      writer.writeLine("  client " + e.getValue().getClientId() + ": " + e.getKey().description());
    }
  }
}
