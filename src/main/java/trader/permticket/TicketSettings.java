package trader.permticket;

import jclient.ClientApp;

/**
 * The settings that every order ticket of the session shares.
 */
public final class TicketSettings {

   private static final TicketSettings INSTANCE = new TicketSettings();

   public static TicketSettings get() {
      return INSTANCE;
   }

   private TicketSettings() {
   }

   /** Whether the session lets orders clear away through allocation to away accounts. */
   public boolean awayClearable() {
      return ClientApp.isAwayAllocationEnabled();
   }
}
