package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new second key enables or clears the third key of the sort dialog.
 */
class SecondKeyListener implements ActionListener {
   final ExecSortDialog dialog;

   SecondKeyListener(ExecSortDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      dialog.onSelChanged();
   }
}
