package feature.integratedticket;

import lannovio.BookSide;

import trader.common.DepthListener;

/**
 * Follows one book side of the ticket: whether it has had data since the contract was set. Data
 * arriving on a side that had none brings the ticket's book data panel up to date.
 */
class BookSideListener implements DepthListener
{
   private final IntegratedTicketWindow window;
   private final BookSide side;
   private boolean hasData;

   BookSideListener(IntegratedTicketWindow window, BookSide side)
   {
      this.window = window;
      this.side = side;
      side.addDepthListener(this);
   }

   public boolean hasData()
   {
      return hasData;
   }

   /** A new contract: no data yet. */
   public void reset()
   {
      hasData = false;
   }

   @Override
   public void depthChanged()
   {
      boolean had = hasData;
      hasData = side.hasLevels();
      if (!had && hasData)
      {
         IntegratedTicketWindow.runUpdateBookData(window, IntegratedTicketWindow.contractOf(window));
      }
   }
}
