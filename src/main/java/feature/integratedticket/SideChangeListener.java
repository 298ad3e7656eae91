package feature.integratedticket;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hears the ticket's order entry change (its order, side or folded part): the menu item of the
 * folded part follows it.
 */
class SideChangeListener implements ChangeListener
{
   private final IntegratedTicketWindow window;

   SideChangeListener(IntegratedTicketWindow window)
   {
      this.window = window;
   }

   @Override
   public void stateChanged(ChangeEvent e)
   {
      IntegratedTicketWindow.runSyncOepVisibility(window);
   }
}
