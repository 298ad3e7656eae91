package trader.option.combo;

import elrelin.DefinitionList;

import jalrotor.models.Callback;

import jclient.Instrument2;

/**
 * Receives the definitions of a leg's expiration and strike: a leg whose contract has none left
 * in the chain is marked invalid, and the leg is shown again.
 */
class ComboDerivativeCallback implements Callback<DefinitionList> {

   final OptionComboModel model;
   final ComboLegRow leg;
   final Instrument2 combo;

   ComboDerivativeCallback(OptionComboModel model, ComboLegRow leg, Instrument2 combo) {
      this.model = model;
      this.leg = leg;
      this.combo = combo;
   }

   @Override
   public void execute(DefinitionList legs) {
      // The leg may have been given another contract meanwhile.
      if (leg.getInstrument() != combo) {
         return;
      }
      leg.setInvalid(combo == null || legs == null || legs.isEmpty());
      OptionComboModel.updateLegViewOf(model, leg);
      model.refreshView();
   }
}
