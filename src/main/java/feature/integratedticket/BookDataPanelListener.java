package feature.integratedticket;

import trader.common.BookDataListener;

/**
 * Hears the ticket's book data panel change: the panel shows while it has data and the ticket's
 * configuration asks for it, the two book sides then take the book settings again.
 */
class BookDataPanelListener implements BookDataListener
{
   private final IntegratedTicketWindow window;

   BookDataPanelListener(IntegratedTicketWindow window)
   {
      this.window = window;
   }

   @Override
   public void depthChanged()
   {
      IntegratedTicketWindow.runRefreshBookSides(window);
      IntegratedTicketWindow.bookDataPanelOf(window).revalidate();
   }
}
