package trader.option.combo;

/**
 * Refreshes the combo model's rows on the EDT, unless the model was destroyed meanwhile.
 */
class RefreshTask implements Runnable {

   final OptionComboModel model;

   RefreshTask(OptionComboModel model) {
      this.model = model;
   }

   @Override
   public void run() {
      if (model.isDestroyed()) {
         return;
      }
      OptionComboModel.doRefreshOf(model);
   }
}
