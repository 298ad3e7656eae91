package jalrorio;

import jutils.Log;

/**
 * Runs when a leg validation got no answer in time: the leg name counts as failed, and the next
 * queued name with the same exchange is tried, as for a failed validation.
 */
class LegTimeout implements Runnable {
    final LegValidationHandler parent;

    LegTimeout(LegValidationHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Log.info("AllowGuaranteedGetter - legValidation timed out: " + parent.legName + " " + parent.exchangeKey + " " + ComboExchangeRouter.getCombo(parent.owner));
        ComboExchangeRouter.sendNextFor(parent.owner, parent.exchangeKey);
    }
}
