/*
 * Handles the validation result for one leg. It cancels the pending timeout, then either hands the
 * definition to the router for a routing task or logs the failure and lets the router try the next
 * name.
 */
package jalrorio;

import java.util.concurrent.ScheduledFuture;

import elrelin.BatchDefinition;
import jutils.Log;

class LegValidationListener implements ValidationReceiver {
    final LegValidationHandler parent;
    final ScheduledFuture timeout;
    final BatchDefinition leg;

    LegValidationListener(LegValidationHandler parent, ScheduledFuture timeout, BatchDefinition leg) {
        this.parent = parent;
        this.timeout = timeout;
        this.leg = leg;
    }

    @Override
    public void onResult(ValidationResult validation) {
        // cancel(false) stops a timeout that has not yet run but does not interrupt one already
        // running.
        timeout.cancel(false);
        String error = validation.getError();
        // a blank value continues with this leg, a non-blank one moves to the next exchange
        if (Log.isBlank(error)) {
            // The router dispatches a RoutingResultTask that carries this definition and the leg
            // name.
            ComboExchangeRouter.sendLegForOwner(parent.owner, leg, parent.legName);
            return;
        }
        error = "AllowGuaranteedGetter - legValidation failed: " + parent.legName + " " + parent.exchangeKey + " " + ComboExchangeRouter.getCombo(parent.owner);

        Log.info(error);
        ComboExchangeRouter.sendNextFor(parent.owner, parent.exchangeKey);
    }
}
