package trader.extendedentry.attached;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.OpenOrder;

/**
 * Gives the parent order the OCA type chosen in the panel's combo box.
 */
class OcaTypeListener implements ActionListener
{
   private final AttachedOrderEntryPanel panel;

   OcaTypeListener(AttachedOrderEntryPanel panel) {
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      OpenOrder parent = panel.getModel().parentOrder();
      if (!OpenOrder.isMissing(parent) && !parent.isLocked()) {
         parent.setOcaType(((OcaTypeComboBox) event.getSource()).getOcaType());
      }
   }
}
