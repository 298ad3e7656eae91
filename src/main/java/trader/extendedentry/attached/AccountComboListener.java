package trader.extendedentry.attached;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The security type combo of the OCA defaults: shows the OCA type stored for the selected type.
 */
class AccountComboListener implements ActionListener {
   final OcaDefaultsDialog owner;

   AccountComboListener(OcaDefaultsDialog owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      OcaDefaultsDialog.loadDefaultLinkOf(owner);
   }
}
