package feature.integratedticket;

import lannovio.BookOptions;

/**
 * The book options of the ticket's two sides: a new number of levels refreshes both.
 */
class TicketBookOptions extends BookOptions
{
   private final IntegratedTicketWindow window;

   TicketBookOptions(IntegratedTicketWindow window)
   {
      this.window = window;
   }

   @Override
   public void setMode(int mode)
   {
      super.setMode(mode);
      if (IntegratedTicketWindow.bidBookOf(window) != null && IntegratedTicketWindow.askBookOf(window) != null)
      {
         IntegratedTicketWindow.runRefreshBookSides(window);
      }
   }
}
