package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the dialog and leaves the table's columns as they were.
 */
class LayoutCancelListener implements ActionListener {
   final ExecLayoutDialog owner;

   LayoutCancelListener(ExecLayoutDialog owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.owner.dispose();
   }
}
