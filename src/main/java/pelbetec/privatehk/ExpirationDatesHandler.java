package pelbetec.privatehk;

import java.util.Set;
import java.util.TreeSet;

import jclient.Instrument2;
import jclient.RequestCallback;

import elrelin.BatchDefinition;
import elrelin.CachedValue;

import jutils.Log;

/**
 * Takes the contract details that ExpirationDatesAction asked for: writes the expiration dates of
 * the definitions, each once and in order, to the action's output.
 */
class ExpirationDatesHandler implements RequestCallback {
    private final PrivateHotkeyAction action;
    private final Instrument2 instrument;

    ExpirationDatesHandler(PrivateHotkeyAction action, Instrument2 instrument) {
        this.action = action;
        this.instrument = instrument;
    }

    @Override
    public void process(CachedValue value) {
        Set<String> dates = new TreeSet<String>();
        if (value != null) {
            for (BatchDefinition definition : value.getDefinitions().asArray()) {
                if (Log.isNotEmpty(definition.getExpiration())) {
                    dates.add(definition.getExpiration());
                }
            }
        }
        if (dates.isEmpty()) {
            action.getMessageWriter().write("No expiration dates for " + instrument.getDescription());
            return;
        }
        action.getMessageWriter().write("Expiration dates of " + instrument.getDescription() + ": " + String.join(",", dates));
    }
}
