package feature.blotter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import jclient.ClientApp;
import jclient.OpenOrder;

import talrenex.ExecRequest;

import feature.destination.Destination;

/**
 * The part of a blotter that its tickets' questions and observers share: the open tickets of
 * each order, the handler told of accepted and reset tickets, and the branch flags that the
 * blotter's classes read.
 */
public abstract class BlotterTicketState {

  private static final Logger LOGGER = LogManager.getLogger(BlotterTicketState.class);

  /**
   * Branch flags: alternate and normal flow are set, control and bypass are clear, so that every
   * reader takes its full path.
   */
  private static int alternate = 1;
  private static int control;
  private static int bypass;
  private static int normalFlow = 1;

  /**
   * Told when the trader accepts a ticket or resets its acknowledgement. The entry is the
   * execution request the ticket stands for.
   */
  public interface TicketHandler {
    void onAccepted(OpenOrder order, Object entry);

    void onReset(OpenOrder order, Object entry);
  }

  /**
   * The questions open for each order (their QuestionKeys), by order id.
   */
  private final Map<Long, List<?>> tickets = new HashMap<>();

  private final TicketHandler handler;

  protected BlotterTicketState(TicketHandler handler) {
    this.handler = handler;
  }

  /**
   * Runs once an accepted ticket's order is marked accepted, transmitted and acknowledged.
   */
  protected abstract void accepted(OpenOrder order);

  static int alternateFlag() {
    return alternate;
  }

  static int controlFlag() {
    return control;
  }

  static int bypassFlowFlag() {
    return bypass;
  }

  static int normalFlowFlag() {
    return normalFlow;
  }

  static ClientApp client() {
    return ClientApp.getInstance();
  }

  static Logger logger() {
    return LOGGER;
  }

  static Map<Long, List<?>> ticketsByOrder(BlotterTicketState blotter) {
    return blotter.tickets;
  }

  static TicketHandler ticketHandler(BlotterTicketState blotter) {
    return blotter.handler;
  }

  static void notifyAccepted(BlotterTicketState blotter, OpenOrder order) {
    blotter.accepted(order);
  }

  /**
   * Sends the ticket's order on to the destination: the order is routed there, its
   * acknowledgement is reset for the new destination to give, and its open questions are dropped.
   */
  static void routeToDestination(BlotterTicketState blotter, OpenOrder order, ExecRequest ticket, Destination destination) {
    order.getAttributes().setRoute(destination.toString());
    order.getAttributes().setResetAck(true);
    blotter.tickets.remove(order.getOrderId());
    blotter.handler.onReset(order, ticket);
  }
}
