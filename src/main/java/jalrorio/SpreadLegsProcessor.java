/*
 * Resolves a combo's spread legs from a cached lookup result and passes them on to the combo data
 * center. It finds the combo definition for the leg's conid and the state's combo key, and
 * compares its legs with the combo already held in state. It then stores the new definition and
 * its leg ids and starts the update, flagging it as a new contract when the legs differ. If no
 * definition is found, it only logs an error.
 */
package jalrorio;

import static jalrorio.ComboDataCenter.getComboState;
import static jalrorio.ComboDataCenter.startUpdate;

import jclient.IcsLookup;
import jclient.RequestCallback;
import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.ComboDefinition;
import jutils.Log;

/**
 * Callback handler resolving the spread legs of a combo.
 * 
 */
class SpreadLegsProcessor implements RequestCallback {

  final BatchDefinition leg;
  final ComboDataCenter combo;

  SpreadLegsProcessor(ComboDataCenter comboCenter, BatchDefinition legDefinition) {
    this.combo = comboCenter;
    this.leg = legDefinition;
  }

  @Override
  public void process(CachedValue spreadLegs) {
    // secdef
    ComboDefinition calculatedDerivative = IcsLookup.findCombo(spreadLegs, leg.getConid(),
        getComboState(combo).getComboKey());

    // inform
    if (calculatedDerivative != null) {

      boolean isNewContract = false;

      // check differences
      boolean hasDifferences = !getComboState(combo).getCombo().sameLegsAs(calculatedDerivative);

      if (hasDifferences) {
        // log changes
        Log.debug("ICS contract change detected old=%s new=%s",
            new Object[] {getComboState(combo).getCombo(), calculatedDerivative});

        // this is a new combo object
        isNewContract = true;
      }

      // inject in object
      getComboState(combo).setCombo(calculatedDerivative);

      // Leg ids are read back from the combo that was just stored, so they belong to the new
      // definition.
      getComboState(combo).setLegInfo(getComboState(combo).getCombo().getLegIds());

      // initiate running update
      startUpdate(combo, getComboState(combo).getComboKey(), leg, isNewContract,
          getComboState(combo).getCombo().getLegDetails());
    } else {
      Log.error("In ComboDataCenter Spread Legs instance not found for conid=" + leg.getConid() + ", combokey="
          + getComboState(combo).getComboKey() + ", icsDefs size=" + spreadLegs.getDefinitions().size());
    }
  }
}
