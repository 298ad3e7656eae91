package feature.integratedticket;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Hears the ticket's center panel resized: the splitter of the books is laid out again.
 */
class CenterResizeListener extends ComponentAdapter
{
   private final IntegratedTicketWindow window;

   CenterResizeListener(IntegratedTicketWindow window)
   {
      this.window = window;
   }

   @Override
   public void componentResized(ComponentEvent e)
   {
      if (IntegratedTicketWindow.centerPanelOf(window).isShowing())
      {
         window.refreshLayout();
      }
   }
}
