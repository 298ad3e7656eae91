package feature.integratedticket;

/**
 * Run once the ticket's minimizing was told: its book data stops while no one sees it.
 */
class DisableBookDataTask implements Runnable
{
   private final IntegratedTicketWindow window;

   DisableBookDataTask(IntegratedTicketWindow window)
   {
      this.window = window;
   }

   @Override
   public void run()
   {
      window.setBookDataDisabled(true);
   }
}
