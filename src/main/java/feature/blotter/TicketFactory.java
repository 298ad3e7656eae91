package feature.blotter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ClientApp;
import jclient.Order;
import jclient.OpenOrder;
import jclient.OrderCreator;
import jclient.OrderListener;

import pelbetec.selection.Context;

import talrenex.history.History;
import talrenex.history.OrderHistory;

import trader.action.IOrders;
import trader.order.IOrderListener;
import trader.order.OrderDefaults;
import trader.order.OrderOrigin;
import trader.order.OrderUpdateListener;
import trader.order.TextLines;
import trader.order.UpdateType;
import trader.tab.Tabable;

/**
 * The tickets of a blotter: the session's orders not sent yet that pass the blotter's filter, in
 * a table. A ticket that is sent is routed on to the route listeners (the working orders); one
 * that is done goes to the history. It also makes the order tickets of the blotter: an order
 * creator from an order, and the ticket that shows the order with the creator's parameters and
 * lines of text.
 */
public class TicketFactory extends JPanel implements TicketListener {
  /** The colours of the cells of a ticket's highlighted columns. */
  public static final Color COLUMN_BACKGROUND = new Color(0xFF, 0xF8, 0xDC);
  public static final Color COLUMN_FOREGROUND = Color.BLACK;

  private final TicketView view = new TicketView();
  private TextLines textLines = TextLines.DEFAULT;
  private final OrderTicket filter;
  private final IOrderListener orderListener;
  private final Comparator<OpenOrder> order;
  private final BlotterTableView table = new BlotterTableView(Context.BLOTTER);
  private final TicketListeners routeListeners = new TicketListeners();
  private final OrderHistory history = new OrderHistory();
  private final OrderListener sessionListener = new OrderListener() {
    @Override
    public void onOrderAdded(OpenOrder changed) {
      ticketChanged(changed);
    }

    @Override
    public void onOrderUpdate(OpenOrder changed, boolean flag) {
      ticketChanged(changed);
    }
  };
  private boolean active;

  /** A factory of order tickets only: its table of tickets stays empty and follows no orders. */
  public TicketFactory() {
    super(new BorderLayout());
    this.filter = view;
    this.orderListener = null;
    this.order = null;
    add(new JScrollPane(table), BorderLayout.CENTER);
  }

  /**
   * @param filter which orders the tickets show
   * @param orderListener told of each change of a ticket's order
   * @param order the order the tickets are shown in; null for the order they came in
   */
  public TicketFactory(Tabable host, OrderTicket filter, IOrderListener orderListener, Comparator<OpenOrder> order) {
    super(new BorderLayout());
    this.filter = filter;
    this.orderListener = orderListener;
    this.order = order;
    add(new JScrollPane(table), BorderLayout.CENTER);
    refresh();
    setActive(true);
  }

  /**
   * Tickets of a view of a blotter, shown with the lines of text.
   *
   * @param order the order the tickets are shown in; null for the order they came in
   */
  public TicketFactory(TicketViewHost view, OrderTicket filter, TextLines lines, Comparator<OpenOrder> order) {
    super(new BorderLayout());
    this.filter = filter;
    this.orderListener = null;
    this.order = order;
    this.textLines = lines == null ? TextLines.DEFAULT : lines;
    add(new JScrollPane(table), BorderLayout.CENTER);
    refresh();
    setActive(true);
  }

  /** The orders the tickets show, as a history reads them. */
  public IOrders getOrderSource() {
    return table::getOrders;
  }

  public BlotterTableView getTable() {
    return table;
  }

  public BlotterTableView table() {
    return table;
  }

  /** The listeners that sent tickets are routed on to. */
  public TicketListeners getRouteListeners() {
    return routeListeners;
  }

  public History getHistory() {
    return history;
  }

  /** A ticket handed on (an order entered in the blotter) joins the tickets if it passes the filter. */
  @Override
  public void onTicket(OpenOrder ticket) {
    ticketChanged(ticket);
  }

  /** While active the tickets follow the session's orders. */
  public void setActive(boolean active) {
    if (active == this.active) {
      return;
    }
    this.active = active;
    if (active) {
      ClientApp.getInstance().getOrdersManager().addListener(sessionListener);
    } else {
      ClientApp.getInstance().getOrdersManager().removeOrderListener(sessionListener);
    }
  }

  /** Reads the session's tickets again: its orders not sent yet that pass the filter. */
  public void refresh() {
    List<OpenOrder> tickets = new ArrayList<OpenOrder>();
    for (OpenOrder each : ClientApp.getInstance().getOrdersManager().orders()) {
      if (!each.isTransmitted() && !each.isDone() && filter.accepts(each)) {
        tickets.add(each);
      }
    }
    if (order != null) {
      tickets.sort(order);
    }
    table.setOrders(tickets);
  }

  public void dispose() {
    setActive(false);
    routeListeners.clear();
    table.dispose();
  }

  /**
   * A ticket's order changed: a sent one is routed on, a done one goes to the history, and one not
   * sent yet that passes the filter is shown; the order listener hears of each ticket's change.
   */
  private void ticketChanged(OpenOrder changed) {
    boolean shown = table.indexOf(changed) >= 0;
    if (changed.isDone()) {
      table.removeOrder(changed);
      if (shown) {
        List<Order> done = new ArrayList<Order>(history.getOrders());
        done.add(changed);
        history.setOrders(done);
      }
    } else if (changed.isTransmitted()) {
      table.removeOrder(changed);
      if (shown) {
        routeListeners.fire(changed);
      }
    } else if (filter.accepts(changed)) {
      table.addOrder(changed);
      shown = true;
    } else {
      table.removeOrder(changed);
    }
    if (shown && orderListener instanceof OrderUpdateListener) {
      ((OrderUpdateListener) orderListener).onOrderUpdate(changed, UpdateType.CHANGE);
    }
  }

  public TicketView getView() {
    return view;
  }

  /** The lines of text of the ticket shown last. */
  public TextLines getTextLines() {
    return textLines;
  }

  /** Shows the ticket's order again as it stands now (after a filter or the order changed). */
  public void reload() {
    OpenOrder order = view.getOrder();
    if (order != null) {
      view.show(order, null, textLines);
    }
  }

  /**
   * A creator with the order's side, size, type, prices and account.
   *
   * @param defaults the defaults the creator starts from; null for manual entry
   */
  public OrderCreator createOrderCreator(OpenOrder order, OrderDefaults defaults) {
    if (order == null) {
      return null;
    }
    OrderCreator creator = new OrderCreator(defaults != null ? defaults : OrderOrigin.MANUAL);
    creator.setSide(order.getSide());
    creator.setQuantity(order.getSizeValue());
    creator.setOrderType(order.getOrderType());
    creator.setLimitPrice(order.getLimitPrice());
    creator.setAuxPrice(order.getAuxPrice());
    if (order.getAccountSpec() != null) {
      creator.setAccount(order.getAccountSpec().getAccountId());
    }
    return creator;
  }

  /** A creator for the order of a blotter row (createOrderCreator); null for an order that is not open. */
  public OrderCreator createCreator(Order order, OrderDefaults defaults) {
    return order instanceof OpenOrder ? createOrderCreator((OpenOrder) order, defaults) : null;
  }

  /** Shows the order of a blotter row in the ticket (showTicket). */
  public void openTicket(Order order, OrderCreator creator, boolean modal, boolean activate, TextLines lines) {
    showTicket((OpenOrder) order, creator, modal, activate, lines);
  }

  /** The lines of text the ticket shows its orders with. */
  public TextLines tradeContext() {
    return textLines;
  }

  /**
   * Shows the order in the ticket with the creator's parameters and the lines.
   *
   * @param modal whether the ticket's frame stays on top until it is closed
   * @param activate whether the ticket's frame is brought to the front
   */
  public void showTicket(OpenOrder order, OrderCreator creator, boolean modal, boolean activate, TextLines lines) {
    textLines = lines == null ? TextLines.DEFAULT : lines;
    view.show(order, creator, textLines);
    Frame frame = view.getFrame();
    frame.setAlwaysOnTop(modal);
    frame.setVisible(true);
    if (activate) {
      frame.toFront();
    }
  }
}
