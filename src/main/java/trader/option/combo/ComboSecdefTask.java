package trader.option.combo;

import elrelin.BatchDefinition;

import jalrorio.ComboSecdefCallback;
import jalrorio.Flags;

import jclient.Instrument2;

import jfix.SecurityType;

import jutils.Log;

/**
 * Receives the definition of a combo of several legs: the definition becomes the model's combo
 * data and its contract the price source, while the task is still the model's pricing strategy.
 */
class ComboSecdefTask implements ComboSecdefCallback {

   final OptionComboModel owner;
   final Task task;

   ComboSecdefTask(OptionComboModel owner, Task task) {
      this.owner = owner;
      this.task = task;
   }

   @Override
   public void onSecdef(final BatchDefinition secdef, Flags flags) {
      Log.runOnEdt(new Runnable() {
         @Override
         public void run() {
            if (OptionComboModel.pricingStrategyOf(owner) != task || owner.isDestroyed()) {
               return;
            }
            OptionComboModel.setComboData(owner, secdef);
            final Instrument2 combo = secdef.getSource() != null ? secdef.getSource()
                  : new Instrument2(secdef.getConid(), secdef.getSymbol(), SecurityType.BAG, secdef.getExchange(), secdef.getCurrency());
            task.setPriceSource(combo);
         }
      });
   }

   @Override
   public void onFailed() {
      Log.warn("No definition for the combo of the option trader");
   }
}
