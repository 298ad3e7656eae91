package trader.extendedentry.attached;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The block check box of the OCA defaults: Apply follows whether the choice differs from the stored
 * type.
 */
class ActionHandler implements ActionListener {
   final OcaDefaultsDialog owner;

   ActionHandler(OcaDefaultsDialog owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      OcaDefaultsDialog.updatePercentOf(owner);
   }
}
