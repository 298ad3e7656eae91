package feature.integratedticket;

import java.util.Observable;
import java.util.Observer;

/**
 * Observes the ticket's configuration: a flag that changed is applied to the ticket's layout.
 */
class ConfigObserver implements Observer
{
   private final IntegratedTicketWindow window;

   ConfigObserver(IntegratedTicketWindow window)
   {
      this.window = window;
   }

   @Override
   public void update(Observable notifier, Object arg)
   {
      window.restoreConfig();
   }
}
