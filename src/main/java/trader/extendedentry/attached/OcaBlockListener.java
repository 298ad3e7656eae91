package trader.extendedentry.attached;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The block check box of the OCA defaults: Apply follows whether the choice differs from the stored
 * type.
 */
class OcaBlockListener implements ActionListener {
   final OcaDefaultsDialog owner;

   OcaBlockListener(OcaDefaultsDialog owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      OcaDefaultsDialog.updatePercentOf(owner);
   }
}
