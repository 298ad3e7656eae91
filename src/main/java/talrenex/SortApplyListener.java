package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the keys of the sort dialog and sorts.
 */
class SortApplyListener implements ActionListener {
   final ExecSortDialog dialog;

   SortApplyListener(ExecSortDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      dialog.applySort(true);
   }
}
