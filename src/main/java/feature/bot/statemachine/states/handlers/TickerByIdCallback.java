package feature.bot.statemachine.states.handlers;

import feature.bot.statemachine.BotTicker;

import jclient.Instrument2;

import jfix.SecurityType;

import trader.common.data.DefinitionCallback;

/**
 * Receives the contract of a ticker asked for by id at its exchange; when it is not known there,
 * asks again by id alone.
 */
class TickerByIdCallback implements DefinitionCallback {
    final TickerHandler handler;
    final TickerLookupCallback lookup;
    final BotTicker ticker;

    TickerByIdCallback(TickerHandler handler, TickerLookupCallback lookup, BotTicker ticker) {
        this.handler = handler;
        this.lookup = lookup;
        this.ticker = ticker;
    }

    @Override
    public void onContract(Instrument2 contract) {
        lookup.onContract(contract);
    }

    @Override
    public void onError(String error) {
        TickerHandler.getLogger().debug("IBBot: ticker " + ticker + " not found at its exchange: " + error);
        BaseHandler.cApp().contractLookup().requestByConid(ticker.getConid(), SecurityType.DEFAULT, lookup);
    }
}
