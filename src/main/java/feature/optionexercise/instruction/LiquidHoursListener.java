/*
 * Passes a finished liquid-hours lookup to its owning order through assignLhEntry. A failure only
 * logs a warning and leaves the order's entry unset.
 */
package feature.optionexercise.instruction;

import feature.lh.LiquidHoursCallback;
import feature.lh.LiquidHours;

import jutils.Log;

class LiquidHoursListener implements LiquidHoursCallback {
    final OptionExerciseOrder owner;

    LiquidHoursListener(OptionExerciseOrder owner) {
        this.owner = owner;
    }

    @Override
    public void onError() {
        Log.warning("Liquid hours query failed:" + owner.getContract().getDescription());
    }

    @Override
    public void onReceived(LiquidHours lh) {
        OptionExerciseOrder.assignLhEntry(owner, lh);
    }
}
