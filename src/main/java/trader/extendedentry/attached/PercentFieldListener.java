package trader.extendedentry.attached;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Apply button of the OCA defaults: stores the choice and closes the dialog.
 */
class PercentFieldListener implements ActionListener {
   final OcaDefaultsDialog owner;

   PercentFieldListener(OcaDefaultsDialog owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      OcaDefaultsDialog.applyAndCloseOf(owner);
   }
}
