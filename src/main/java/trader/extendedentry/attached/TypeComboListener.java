package trader.extendedentry.attached;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The OCA type combo: the block check box applies to reduce (index 0) only, and Apply follows
 * whether the choice differs from the stored type.
 */
class TypeComboListener implements ActionListener {
   final OcaDefaultsDialog owner;

   TypeComboListener(OcaDefaultsDialog owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      OcaDefaultsDialog.getUseDefaultBox(owner).setEnabled(OcaDefaultsDialog.getTypeCombo(owner).getSelectedIndex() == 0);
      OcaDefaultsDialog.updatePercentOf(owner);
   }
}
