package feature.integratedticket;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import feature.integratedticket.config.IntegratedTicketConfig;

/**
 * Lays the ticket's books out as its configuration says: the bid and ask sides shown or hidden
 * (while level 2 shows), again each time the ticket is resized.
 */
class LayoutHelper extends ComponentAdapter
{
   private final IntegratedTicketWindow window;

   LayoutHelper(IntegratedTicketWindow window)
   {
      this.window = window;
      window.addComponentListener(this);
   }

   public void apply()
   {
      IntegratedTicketConfig config = IntegratedTicketWindow.configOf(window);
      if (config == null || !config.isLevel2PanelVisible())
      {
         return;
      }
      show(IntegratedTicketWindow.bidBookOf(window), config.isBidVisible());
      show(IntegratedTicketWindow.askBookOf(window), config.isAskVisible());
   }

   private void show(java.awt.Component book, boolean visible)
   {
      if (book.isVisible() == visible)
      {
         return;
      }
      if (visible)
      {
         IntegratedTicketWindow.multiSplitterOf(window).showComponent(book);
      }
      else
      {
         IntegratedTicketWindow.multiSplitterOf(window).hideComponent(book);
      }
   }

   @Override
   public void componentResized(ComponentEvent e)
   {
      apply();
   }

   public void destroy()
   {
      window.removeComponentListener(this);
   }
}
