/*
 * Callback for a definition lookup started for item: on success it requests a quote for the
 * resolved instrument, and on failure it logs an error naming item.
 */
package jclient.action;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.DefinitionCallback;

class UnderlyingResolver implements DefinitionCallback {
    final ActionMap owner;
    final Instrument2 item;

    UnderlyingResolver(ActionMap owner, Instrument2 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onDefinition(Instrument2 instrument) {
        // The quote key is the owner's source quote prefix followed by the resolved instrument's
        // key part.
        String underlyingQuoteKey = ActionMap.source(owner).quote().prefix();
        underlyingQuoteKey += instrument.quoteKeyPart();
        ActionMap.quoteRequester().request(underlyingQuoteKey);
    }

    @Override
    public void onFailure(String error) {
        Log.logError("could not find underlying for [" + item.description() + "], " + error);
    }
}
