/*
 * Turns activated hyperlinks into action calls. The link description is parsed as an index into
 * the owner's actions. The matching action receives an ActionEvent whose source is the owner and
 * whose id is that index.
 */
package trader.extendedentry.attached;

import java.awt.event.ActionEvent;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class HyperlinkActionListener implements HyperlinkListener {
   final AttachedActionHost owner;

   HyperlinkActionListener(AttachedActionHost owner) {
      this.owner = owner;
   }

   public void hyperlinkUpdate(HyperlinkEvent event) {
      int[] guard = OrderContext.flowState();
      int index;
      parse: {
         // Entered and exited events map to 0 and end the method here.
         index = HyperlinkEvent.EventType.ACTIVATED.equals(event.getEventType()) ? 1 : 0;
         if (guard != null) {
            break parse;
         }

         if (index == 0) {
            return;
         }

         try {
            // A description that is not an integer, including null, throws NumberFormatException
            // and is ignored.
            index = Integer.parseInt(event.getDescription());
         } catch (Exception e) {
            return;
         }
      }

      try {
         if (guard == null) {
            if (index < 0) {
               return;
            }
         }

         // Negative or out-of-range indexes do nothing. Example: with three actions, "3" is
         // ignored and "2" runs the last. Any exception thrown by the action is swallowed below.
         if (index < AttachedActionHost.getActions(this.owner).length) {
            AttachedActionHost.getActions(this.owner)[index].actionPerformed(new ActionEvent(this.owner, index, (String)null));
         }
      } catch (Exception e) {
         // a failing link action is ignored
      }
   }
}
