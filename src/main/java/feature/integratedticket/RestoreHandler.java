package feature.integratedticket;

/**
 * Run once the ticket's restoring was told: its book data runs again.
 */
class RestoreHandler implements Runnable
{
   private final IntegratedTicketWindow window;

   RestoreHandler(IntegratedTicketWindow window)
   {
      this.window = window;
   }

   @Override
   public void run()
   {
      window.setBookDataDisabled(false);
   }
}
