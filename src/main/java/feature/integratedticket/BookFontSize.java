package feature.integratedticket;

import java.util.function.IntSupplier;

/**
 * The font size that the ticket's book sides take: the ticket configuration's.
 */
class BookFontSize implements IntSupplier
{
   private final IntegratedTicketWindow window;

   BookFontSize(IntegratedTicketWindow window)
   {
      this.window = window;
   }

   @Override
   public int getAsInt()
   {
      return IntegratedTicketWindow.configOf(window) == null ? -1 : window.getFontSize();
   }
}
