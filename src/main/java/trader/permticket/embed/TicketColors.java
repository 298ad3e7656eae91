package trader.permticket.embed;

import java.awt.Color;

import jutils.Colors;

/**
 * The colors of the order ticket's own texts; as a ticket panel's controller, the ticket it
 * colors and the panel's side actions.
 */
public class TicketColors {

   /** The hint that a ticket shows in place of its table. */
   public static final Color HINT_FOREGROUND = Colors.HINT;

   private final EmbeddedOrderTicket ticket;
   private final OrderActions orderActions;

   public TicketColors(EmbeddedOrderTicket ticket, OrderActions orderActions) {
      this.ticket = ticket;
      this.orderActions = orderActions;
   }

   public EmbeddedOrderTicket getTicket() {
      return ticket;
   }

   public OrderActions getOrderActions() {
      return orderActions;
   }
}
