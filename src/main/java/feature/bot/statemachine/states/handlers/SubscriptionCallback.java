package feature.bot.statemachine.states.handlers;

import feature.bot.BotMessage;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotTicker;
import feature.bot.statemachine.QuoteTagValue;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import jclient.Instrument2;

import jutils.Log;

import twslaunch.jutils.TextFormat;

class SubscriptionCallback implements Consumer<Map<Integer, QuoteTagValue>> {
    private final AtomicBoolean subscribed;
    final Instrument2 contract;
    final long startTime;
    final Activity output;
    final TickerHandler handler;

    SubscriptionCallback(TickerHandler tickerHandler, Instrument2 contract, long startTime, Activity output) {
        this.handler = tickerHandler;
        this.contract = contract;
        this.startTime = startTime;
        this.output = output;
        subscribed = new AtomicBoolean( false );
    }

    @Override
    public void accept(Map<Integer, QuoteTagValue> t) {
        boolean logTime = subscribed.compareAndSet( false, true );
        if (BaseHandler.getFlag() == 0) {
            if (!logTime)
                return;
            logTime = Log.isDebugEnabled();
        }
        if ( logTime )
            TickerHandler.getLogger().debug(
                    "IBBot: " + contract.getDescription() + " set to context, subscription status finished in "
                            + (System.currentTimeMillis() - startTime) + " ms" );
        BotTicker ticker = output.getTracker().getState();
        if ( BaseHandler.getFlag() == 0 ) {
            if (!BotTicker.exchangeMatches(ticker, contract)) {
                String message = TextFormat.format( "I was not able to fetch contract at %s exchange, using %s exchange instead",
                        new String[] { ticker.getExchange(), contract.getExchange() } );
                output.addUiItem( output.getMessageFactory().createContent( BotMessage.withDetails( message, message ) ) );
                ticker.setExchange( contract.getExchange() );
            }
            output.completeWithCommand( TickerHandler.getFallbackCommand( handler ) );
        }
    }
}
