/*
 * A combo box model over ExecTag items that reads and sets the selection by each tag's integer
 * index rather than by the item itself.
 */
package talrenex;

import javax.swing.DefaultComboBoxModel;

final class ValueComboBoxModel extends DefaultComboBoxModel {
   public ValueComboBoxModel(ExecTag[] items) {
      super(items);
   }

   public int getSelectedValue() {
      return ((ExecTag)this.getSelectedItem()).getIndex();
   }

   /**
    * Scans in order and selects the first item whose index equals numValue. If none matches, the
    * selection is left unchanged.
    */
   public void setSelectedValue(int numValue) {
      int numItems = this.getSize();
      int i = 0;

      while(true) {
         if (i < numItems) {
            ExecTag item = (ExecTag)this.getElementAt(i);
            if (numValue != item.getIndex()) {
               ++i;
               continue;
            }

            this.setSelectedItem(item);
         }

         return;
      }
   }
}
