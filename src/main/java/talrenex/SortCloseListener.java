package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the sort dialog.
 */
class SortCloseListener implements ActionListener {
   final ExecSortDialog dialog;

   SortCloseListener(ExecSortDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      dialog.onCancel();
   }
}
