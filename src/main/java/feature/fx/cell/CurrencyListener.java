/*
 * Receives the result of a currency definition request. A resolved instrument goes to
 * CurrencyState.applyCurrency on the owning state, while a failure only logs a warning and leaves
 * that state alone.
 */
package feature.fx.cell;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.DefinitionCallback;

class CurrencyListener implements DefinitionCallback {

    final CurrencyState owner;

    CurrencyListener(final CurrencyState state) {
        this.owner = state;
    }

    @Override
    public void onDefinition(Instrument2 newCurrency) {
        CurrencyState.applyCurrency(owner, newCurrency);
    }

    @Override
    public void onDefinitionFailed(String message) {
        Log.warn("failed to request currency on ideal [" + message + "]");
    }
}
