/*
 * Finishes resolving a price quote's instrument. Whatever the indicative-contract lookup reports,
 * it stores an instrument on the quote and then hands the quote's context to the resolve callback
 * once. On success the returned contract replaces the instrument and receives the context. When
 * the lookup is not required or fails, the current instrument is set again unchanged.
 */
package feature.fx.cell;

import jclient.Instrument2;

import jutils.Log;

class IndicativeContractListener implements cybezo.IndicativeContractCallback {

    final PriceQuote owner;
    final trader.common.data.ResolveCallback data;

    IndicativeContractListener(
            PriceQuote quote,
            trader.common.data.ResolveCallback data) {
        this.owner = quote;
        this.data = data;
    }

    @Override
    public void onIndicativeContract(Instrument2 realContract) {
        PriceQuote.setInstrument(owner, realContract);

        // The context is attached only when the stored contract is non-empty, because realContract
        // can be null or empty.
        if (!Instrument2.isNullOrEmpty(PriceQuote.getInstrument(owner))) {
            PriceQuote.getInstrument(owner).attachContext(PriceQuote.getContext(owner));
        }

        data.onResolved(PriceQuote.getContext(owner));
    }

    @Override
    public void onIndicativeContractNotRequired() {
        PriceQuote.setInstrument(owner, PriceQuote.getInstrument(owner));
        data.onResolved(PriceQuote.getContext(owner));
    }

    @Override
    public void onIndicativeContractFailed(String errorMessage) {
        Log.warn("Cannot resolve indicative contract for " + PriceQuote.getInstrument(owner));
        PriceQuote.setInstrument(owner, PriceQuote.getInstrument(owner));
        data.onResolved(PriceQuote.getContext(owner));
    }
}
