/*
 * Highlights the panel's side message with AttentionManager, placed over the nearest container
 * that holds both buttons of the model's embedded ticket. Both parent chains are climbed one level
 * per step in lockstep. The shared container counts only if it appears at the same step in both
 * chains. Nothing is shown when there is no ticket, either button is missing, no such container is
 * found, or it is not showing.
 */
package trader.extendedentry.attached;

import feature.selector.menu.MenuColors;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import veldaren.attention.AttentionManager;
import veldaren.plaf.buttons.StyledButton;

import trader.action.TraderAction;
import trader.permticket.embed.EmbeddedTicket;

class ShowOwnerAttentionAction extends TraderAction {
   final AttachedOrderEntryPanel owner;

   ShowOwnerAttentionAction(AttachedOrderEntryPanel owner, String name) {
      super(name);
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent event) {
      int[] guard = OrderContext.flowState();
      Container commonParent = null;
      EmbeddedTicket ticket = AttachedOrderEntryPanel.getModelOf(this.owner).getEmbeddedTicket();
      EmbeddedTicket checkedTicket = ticket;
      // find the first container shared by both ticket buttons at the same depth
      search: {
         if (guard == null) {
            if (checkedTicket == null) {
               break search;
            }

            checkedTicket = ticket;
         }

         StyledButton firstButton = checkedTicket.getFirstButton();
         StyledButton secondButton = ticket.getSecondButton();
         StyledButton checkedButton = firstButton;
         if (guard == null) {
            if (checkedButton == null) {
               break search;
            }

            checkedButton = secondButton;
         }

         if (guard == null) {
            if (checkedButton == null) {
               break search;
            }

            checkedButton = firstButton;
         }

         Container firstParent = checkedButton;
         Container secondParent = secondButton;

         climb:
         while(true) {
            // Example: if both buttons sit directly in one panel, the first step yields that panel
            // for both. If one button has an extra wrapper, the chains are offset by a level, so
            // they never match and nothing is shown.
            firstParent = firstParent.getParent();
            secondParent = secondParent.getParent();
            Container candidate = null;
            int state;
            if (firstParent != null) {
               candidate = secondParent;
               state = 0;
            } else {
               state = 1;
            }

            while(true) {
               if (state != 0) {
                  candidate = firstParent;
                  if (guard != null) {
                     state = 0;
                     continue;
                  }
               } else if (guard == null) {
                  // Non-null, differing parents go back for another step. Otherwise state 1
                  // decides between a match and giving up.
                  if (candidate != null && firstParent != secondParent) {
                     break;
                  }

                  state = 1;
                  continue;
               }

               if (guard == null) {
                  if (!(candidate instanceof Container)) {
                     break climb;
                  }

                  candidate = firstParent;
               }

               if (guard == null) {
                  // Reaching here, either firstParent is null, or secondParent has run out or
                  // differs; only equal, non-null parents become commonParent.
                  if (candidate != secondParent) {
                     break climb;
                  }

                  candidate = firstParent;
               }

               commonParent = candidate;
               break climb;
            }
         }
      }

      Container target = commonParent;
      if (guard == null) {
         if (target == null) {
            return;
         }

         target = commonParent;
      }

      if (guard == null) {
         if (!target.isShowing()) {
            return;
         }

         target = commonParent;
      }

      // The rectangle is the side message's on-screen area, so the side message must itself be
      // showing for getLocationOnScreen; only the target's visibility is checked above.
      AttentionManager.show(target, new Rectangle(AttachedOrderEntryPanel.getSideMessageOf(this.owner).getLocationOnScreen(), AttachedOrderEntryPanel.getSideMessageOf(this.owner).getSize()), MenuColors.HIGHLIGHT, true, true);
   }
}
