/*
 * Handles the inverted-contract definition request for a price quote. On success it stores the
 * returned definition on the quote and warns if the quote then has no rule. In both outcomes it
 * completes the quote's callback, so code waiting on it is released even after a failure.
 */
package feature.fx.cell;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.DefinitionCallback;

class InvertedQuoteListener implements DefinitionCallback {

    final PriceQuote owner;

    InvertedQuoteListener(final PriceQuote quote) {
        this.owner = quote;
    }

    @Override
    public void onDefinition(Instrument2 ideal) {
        PriceQuote.setInstrument(owner, ideal.getDefinition());

        if (PriceQuote.getRule(owner) == null) {
            Log.warn("failed to retrieve rule for [" + PriceQuote.getName(owner) + "]");
        }

        // Completion comes after the instrument is set, so the callback sees the new definition.
        PriceQuote.getCallback(owner).complete();
    }

    @Override
    public void onDefinitionFailed(String message) {
        Log.warn("could not request inverted contract quote for [" + PriceQuote.getName(owner) + "]");
        PriceQuote.getCallback(owner).complete();
    }
}
