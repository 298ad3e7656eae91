package feature.cttscan;

import javax.swing.JRadioButton;

// Task that toggles the holder's radio button.
class RadioToggleTask implements Runnable {
   // Holder of the radio button to toggle.
   final RadioClickListener holder;

   // Creates a task bound to the supplied holder.
   RadioToggleTask(RadioClickListener holder) {
      this.holder = holder;
   }

   // Inverts the selected state of the radio button.
   @Override
   public void run() {
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      JRadioButton button = this.holder.button;
      boolean selected = this.holder.button.isSelected();
      if (bondTypeCodes != null) {
         // Each run inverts the current state, so two runs leave the button as it was.
         selected = !selected;
      }

      button.setSelected(selected);
   }
}
