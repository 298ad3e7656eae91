package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new first key enables or clears the later keys of the sort dialog.
 */
class FirstKeyListener implements ActionListener {
   final ExecSortDialog dialog;

   FirstKeyListener(ExecSortDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      dialog.onSelChanged();
   }
}
