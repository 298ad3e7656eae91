package trader.extendedentry.attached;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Expands a collapsed attached orders panel, or collapses an expanded one, through its model.
 */
class ExpandButtonListener implements ActionListener
{
   private final AttachedOrderEntryPanel panel;

   ExpandButtonListener(AttachedOrderEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      OrderContext model = panel.getModel();
      model.setExpanded(panel.getMode(), !model.isExpanded(panel.getMode()));
   }
}
