/*
 * Help label that hands each tooltip lookup's mouse event to the shared tooltip kit, then returns
 * the label's usual tooltip text.
 */
package feature.cttscan;

import java.awt.event.MouseEvent;

import veldaren.HelpLabel;

import jutils.TooltipRequest;
import jutils.TooltipUpdateKit;

// Label that notifies the tooltip kit before returning its tooltip.
class TooltipPanel extends HelpLabel {
   final CttQuestionPanel owner;

   TooltipPanel(CttQuestionPanel panel) {
      this.owner = panel;
   }

   @Override
   public String getToolTipText(MouseEvent event) {
      TooltipUpdateKit.INSTANCE.showTooltip(new TooltipRequest(event, false));
      return super.getToolTipText(event);
   }
}
