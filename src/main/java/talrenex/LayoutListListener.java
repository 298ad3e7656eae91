package talrenex;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Keeps the dialog's up and down buttons in step with the columns' enabled states.
 */
class LayoutListListener implements ListDataListener {
   final ExecLayoutDialog owner;

   LayoutListListener(ExecLayoutDialog owner) {
      this.owner = owner;
   }

   private void update() {
      ExecColumnListModel model = ExecLayoutDialog.getListModel(this.owner);
      ExecLayoutDialog.getUpButton(this.owner).setEnabled(model.anyColumnIsNot(true));
      ExecLayoutDialog.getDownButton(this.owner).setEnabled(model.anyColumnIsNot(false));
   }

   @Override
   public void intervalAdded(ListDataEvent e) {
      update();
   }

   @Override
   public void intervalRemoved(ListDataEvent e) {
      update();
   }

   @Override
   public void contentsChanged(ListDataEvent e) {
      update();
   }
}
