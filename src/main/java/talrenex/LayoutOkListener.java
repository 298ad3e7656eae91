package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the edited layout and closes the dialog.
 */
class LayoutOkListener implements ActionListener {
   final ExecLayoutDialog owner;

   LayoutOkListener(ExecLayoutDialog owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      ExecLayoutDialog.invokeApply(this.owner);
   }
}
