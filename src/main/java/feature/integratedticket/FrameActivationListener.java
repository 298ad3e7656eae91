package feature.integratedticket;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import trader.common.factory.RestorableWindow;

/**
 * Names the ticket's frame, and gives the keyboard focus to the ticket's focus component (its
 * header's) each time the frame is activated.
 */
class FrameActivationListener extends WindowAdapter
{
   private final RestorableWindow focusSource;

   FrameActivationListener(IntegratedTicketWindow window, RestorableWindow focusSource, String name)
   {
      this.focusSource = focusSource;
      window.setName(name);
   }

   @Override
   public void windowActivated(WindowEvent e)
   {
      Component focus = focusSource.getFocusComponent();
      if (focus != null)
      {
         focus.requestFocusInWindow();
      }
   }
}
