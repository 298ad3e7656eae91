package feature.integratedticket;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Hears the ticket's right panel shown and hidden: the menu's right panel item follows it.
 */
class RightPanelListener extends ComponentAdapter
{
   private final IntegratedTicketWindow window;

   RightPanelListener(IntegratedTicketWindow window)
   {
      this.window = window;
   }

   @Override
   public void componentShown(ComponentEvent e)
   {
      window.setRightPanelVisible(true);
   }

   @Override
   public void componentHidden(ComponentEvent e)
   {
      window.setRightPanelVisible(false);
   }
}
