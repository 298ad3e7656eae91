package trader.option.combo;

import feature.spreadscanner.SpreadSelection;

/**
 * Applies a spread selection that came before the combo's legs were available.
 */
class SpreadSelectionTask implements Runnable {

   final OptionComboModel model;
   final SpreadSelection<?> selection;

   SpreadSelectionTask(OptionComboModel model, SpreadSelection<?> selection) {
      this.model = model;
      this.selection = selection;
   }

   @Override
   public void run() {
      model.setSpreadSelection(selection);
   }
}
