package trader.option.combo;

import elrelin.DefinitionList;

/**
 * Hands the leg definitions to the combo model on the EDT.
 */
class SetLegsTask implements Runnable {

   final OptionComboModel model;
   final DefinitionList legs;
   final boolean deltaMode;

   SetLegsTask(OptionComboModel model, DefinitionList legs, boolean deltaMode) {
      this.model = model;
      this.legs = legs;
      this.deltaMode = deltaMode;
   }

   @Override
   public void run() {
      OptionComboModel.setLegsOf(model, legs, deltaMode);
   }
}
