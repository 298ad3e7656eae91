package trader.permticket.embed;

import java.awt.Color;

import jutils.Colors;

/**
 * The colors of the order ticket's own texts.
 */
public class TicketColors {

   /** The hint that a ticket shows in place of its table. */
   public static final Color HINT_FOREGROUND = Colors.HINT;
}
