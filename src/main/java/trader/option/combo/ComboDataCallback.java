package trader.option.combo;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.DataRequest;
import trader.common.data.DefinitionCallback;

/**
 * Adds the contracts that a definition request returns to the combo, while the request is still
 * the model's current one.
 */
class ComboDataCallback implements DefinitionCallback {

   final OptionComboModel model;
   final DataRequest request;

   ComboDataCallback(OptionComboModel model, DataRequest request) {
      this.model = model;
      this.request = request;
   }

   @Override
   public void add(final Instrument2 contract) {
      if (OptionComboModel.dataCallbackOf(model) != this || Instrument2.isEmpty(contract)) {
         return;
      }
      Log.runOnEdt(new Runnable() {
         @Override
         public void run() {
            if (OptionComboModel.dataCallbackOf(model) != ComboDataCallback.this) {
               return;
            }
            OptionComboModel.addInstrumentOf(model, contract);
         }
      });
   }

   @Override
   public void fail(String reason) {
      Log.warn("Combo contract definition failed: %s", new Object[] { reason });
   }
}
