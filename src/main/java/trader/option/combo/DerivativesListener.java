package trader.option.combo;

import java.util.Collection;

import feature.derivatives.Derivative;
import feature.derivatives.DerivativeListener;
import feature.derivatives.DerivativeSource;

import jutils.Log;

/**
 * Takes the derivatives of the combo's underlying into the model, then runs the callbacks that
 * waited for them and refreshes the rows.
 */
class DerivativesListener implements DerivativeListener {

   final OptionComboModel model;

   DerivativesListener(OptionComboModel model) {
      this.model = model;
   }

   @Override
   public void onDerivatives(final DerivativeSource source, final Collection<Derivative> derivatives) {
      Log.runOnEdt(new Runnable() {
         @Override
         public void run() {
            if (model.isDestroyed()) {
               return;
            }
            OptionComboModel.setQuantityOf(model, source);
            OptionComboModel.storeDerivativesOf(model, derivatives == null ? OptionComboModel.noDerivatives() : derivatives);
            if (!OptionComboModel.derivativesOf(model).isEmpty()) {
               OptionComboModel.runCallbacksOf(model);
            }
            model.scheduleRefresh();
         }
      });
   }
}
