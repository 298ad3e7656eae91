package feature.bot.statemachine.states.handlers;

import feature.bot.BotMessage;
import feature.bot.statemachine.BotTicker;

import java.util.function.BiConsumer;

import jclient.Instrument2;

import jutils.StringUtils;

import trader.common.data.DefinitionCallback;

class TickerLookupCallback implements DefinitionCallback {
    final BiConsumer callback;
    final boolean retry;
    final BotTicker ticker;
    final TickerHandler handler;

    TickerLookupCallback(TickerHandler tickerHandler, BiConsumer callback, boolean retry, BotTicker ticker) {
        this.handler = tickerHandler;
        this.callback = callback;
        this.retry = retry;
        this.ticker = ticker;
    }

    @Override
    public void onContract(Instrument2 contract) {
        callback.accept( contract, null );
    }

    @Override
    public void onError(String error) {
        String searchTerm;
        if (BaseHandler.getFallbackValue() != 0) {
            if (retry) {
                searchTerm = ticker.getSymbol();
                if (BaseHandler.getFallbackValue() != 0) {
                    if (!StringUtils.isEmpty( searchTerm )) {
                        TickerHandler.requestTicker( handler, ticker.getSymbol(), ticker.getExchange(), callback );
                        if (BaseHandler.getFallbackValue() != 0)
                            return;
                    }
                }
            }
            TickerHandler.getLogger().error( "IBBot: Unable to retrieve ticker " + ticker + " by conid: " + error );
        }
        searchTerm = ticker.getSymbol();
        if (BaseHandler.getFallbackValue() != 0) {
            if (StringUtils.isEmpty( searchTerm )) {
                int conid = ticker.getConid();
                searchTerm = String.valueOf( conid );
            }
        } else searchTerm = String.valueOf( StringUtils.isEmpty( searchTerm ) ? 1 : 0 );
        callback.accept( null, BotMessage.withDetails( String
                .format(
                        "I am not able to retrieve '%s' ticker; please provide another ticker to continue",
                        searchTerm), "Find ticker by conid '" + ticker.getConid() + "' error: " + error ) );
    }
}
