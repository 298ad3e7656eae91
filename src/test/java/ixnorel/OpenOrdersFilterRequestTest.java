package ixnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Order;
import jfix.FixOrderState;
import jfix.SecurityType;
import jibtypes.OrderType;
import trader.order.OrderOrigin;

class OpenOrdersFilterRequestTest
{
  /** The session of API client 0, whose next order id is 100; it keeps the orders reported to it. */
  static class Session
    extends LogLevelRequestTest.Session
  {
    final List<Order> orders = new ArrayList<>();
    int nextId = 100;

    @Override public int getClientId() { return 0; }
    @Override public int nextOrderId() { return nextId++; }
    @Override public void sendOrder(Order order) { orders.add(order); }
  }

  /** Where forwarded orders and their notice go. */
  static class Output
    implements ApiOutput
  {
    final List<Order> orders = new ArrayList<>();
    final List<String> notices = new ArrayList<>();

    @Override public void sendNotice(int id, String text) { notices.add(text); }
    @Override public void sendOrder(Order order) { orders.add(order); }
    @Override public void sendContract(int id, Instrument2 contract) {}
  }

  private static final Instrument2 IBM = new Instrument2(8314, "IBM", SecurityType.STOCK, "SMART", "USD");

  @Test
  void aProgramOrderGetsTheNextIdAndAnExternalOrderIsForwarded()
  {
    ClientApp app = ClientApp.create();
    List<OpenOrder> published = new ArrayList<>();
    app.getOrderNotifier().addListener(published::add);
    Session session = new Session();
    Output output = new Output();
    OpenOrder own = new OpenOrder(IBM, OrderType.LIMIT, false);
    own.setState(FixOrderState.SUBMITTED);
    OpenOrder external = new OpenOrder(IBM, OrderOrigin.EXTERNAL, true);
    external.setState(FixOrderState.SUBMITTED);

    OpenOrdersFilterRequest request = new OpenOrdersFilterRequest(new RequestContext(session, output, true, false));
    request.setLimit(Integer.MAX_VALUE);
    request.processOrders(List.of(own, external));

    assertEquals(100, own.getApiOrderId());
    assertTrue(own.isAssigned());
    assertEquals(List.of(own), session.orders);
    assertEquals(List.of(own), published);
    assertEquals(List.of(external), output.orders);
    assertEquals(List.of(OrderMessages.FORWARDED.format(1).getText()), output.notices);
  }

  @Test
  void allOpenOrdersTrackTheProgramsOrdersAndForwardTheExternalOnes()
  {
    ClientApp.create();
    Session session = new Session();
    Output output = new Output();
    OpenOrder own = new OpenOrder(IBM, OrderType.LIMIT, false);
    own.setState(FixOrderState.SUBMITTED);
    OpenOrder external = new OpenOrder(IBM, OrderOrigin.EXTERNAL, true);
    external.setState(FixOrderState.SUBMITTED);

    new AllOpenOrdersRequest(new RequestContext(session, output, true, false)).processOrders(List.of(own, external));

    assertEquals(List.of(own), session.orders);
    assertEquals(List.of(external), output.orders);
    assertEquals(1, output.notices.size());
  }
}
