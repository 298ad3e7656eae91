package feature.blotter;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import jclient.OpenOrder;

import talrenex.ExecRequest;

/**
 * The blotter that asks the trader about its routed tickets: it keeps the questions open for each
 * order, hands a ticket the trader forwards to what opens the window's order tickets (as its
 * hotkey handler's order action does), and drops an order's questions once its ticket is done.
 */
public class BlotterController extends BlotterTicketState {

  /**
   * The blotter's ticket tabs, told what the trader answered: an acknowledged order, a rejected
   * order, and a rejected execution or request.
   */
  public interface Tabs {
    void acknowledge(OpenOrder order);

    void reject(long orderId);

    void rejectExecution(ExecRequest execution);

    void rejectRequest(ExecRequest request);
  }

  private final Consumer<OpenOrder> ticketOpener;
  private final Tabs tabs;

  public BlotterController(TicketHandler handler, Consumer<OpenOrder> ticketOpener) {
    this(handler, ticketOpener, null);
  }

  /**
   * @param tabs the ticket tabs that hear of the answers; null for a blotter that asks about
   *        tickets only
   */
  public BlotterController(TicketHandler handler, Consumer<OpenOrder> ticketOpener, Tabs tabs) {
    super(handler);
    this.ticketOpener = ticketOpener;
    this.tabs = tabs;
  }

  /**
   * Opens the order in the window's order ticket.
   */
  public void openTicket(OpenOrder order) {
    ticketOpener.accept(order);
  }

  @Override
  protected void accepted(OpenOrder order) {
    finish(this, order);
  }

  /**
   * The flag that the question handlers and keys read: clear, so that each takes its plain path.
   */
  static int flag() {
    return controlFlag();
  }

  /**
   * The flow mode that the observers and handlers read: set, so that each takes its full path.
   */
  static int mode() {
    return normalFlowFlag();
  }

  /**
   * @return the ticket tabs that hear of the answers
   */
  static Tabs tabsOf(BlotterController controller) {
    return controller.tabs;
  }

  /**
   * @return the questions open for each order (their QuestionKeys), by order id
   */
  static Map<Long, List<?>> listsOf(BlotterController controller) {
    return ticketsByOrder(controller);
  }

  /**
   * The order's ticket is done: its open questions are dropped.
   */
  static void finish(BlotterController controller, OpenOrder order) {
    ticketsByOrder(controller).remove(order.getOrderId());
  }
}
