/*
 * Handles the definitions returned for one leg-name request. It either sends the router on to its
 * next name or validates the first returned definition on a copy of the combo, guarded by a
 * five-second timeout.
 */
package jalrorio;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jclient.DefinitionCallback;
import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;
import jutils.Log;

class LegValidationHandler implements DefinitionCallback {
    final ComboExchangeRouter owner;
    final String legName;
    final String exchangeKey;

    LegValidationHandler(ComboExchangeRouter owner, String legName, String exchangeKey) {
        this.owner = owner;
        this.legName = legName;
        this.exchangeKey = exchangeKey;
    }

    @Override
    public void process(CachedValue result) {
        DefinitionList legs = result.getResult();
        BatchDefinition leg;
        // An empty reply skips this name, and the router tries its next pending name on the same
        // exchange.
        if (legs.size() == 0) {
            Log.info("AllowGuaranteedGetter - no BAG sec def returned: " + legName + " " + exchangeKey + " " + ComboExchangeRouter.getCombo(owner));
            ComboExchangeRouter.sendNextFor(owner, exchangeKey);
            return;
        }

        leg = legs.get(0);
        // Working on a clone leaves the router's combo unchanged while the returned definition is
        // set and validated on the copy.
        Flags flags = ComboExchangeRouter.getCombo(owner).clone();
        flags.setDefinition(leg);
        flags.setValidating(true);
        flags.refresh();
        // The timeout is scheduled before validation starts, and the listener cancels it when a
        // result arrives.
        ScheduledFuture timeout = ComboExchangeRouter.getClientHolder().getTimers().getExecutor().schedule(new LegTimeout(this), 5L, TimeUnit.SECONDS);
        Log.info("AllowGuaranteedGetter - sendLegValidation: " + legName + " " + exchangeKey + " " + ComboExchangeRouter.getCombo(owner));
        ValidationReceiver validationListener = new LegValidationListener(this, timeout, leg);
        flags.validateLeg(legName, validationListener);
    }
}
