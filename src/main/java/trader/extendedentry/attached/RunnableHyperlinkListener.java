package trader.extendedentry.attached;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Runs the given runnable when a link of the pane is clicked (see ComponentFactory.addHyperlinkLine).
 */
class RunnableHyperlinkListener implements HyperlinkListener {
   private final Runnable runnable;

   RunnableHyperlinkListener(Runnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public void hyperlinkUpdate(HyperlinkEvent e) {
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
         runnable.run();
      }
   }
}
