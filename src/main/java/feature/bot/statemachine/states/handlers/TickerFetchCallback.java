package feature.bot.statemachine.states.handlers;

import feature.bot.BotMessage;

import java.util.function.BiConsumer;

import jclient.Instrument2;

import trader.common.data.DefinitionCallback;

/**
 * Receives the contract found for a typed ticker, or hands on why none was found.
 */
class TickerFetchCallback implements DefinitionCallback {
    final TickerHandler handler;
    final String exchange;
    final String text;
    final BiConsumer<Instrument2, BotMessage> callback;

    TickerFetchCallback(TickerHandler handler, String exchange, String text, BiConsumer<Instrument2, BotMessage> callback) {
        this.handler = handler;
        this.exchange = exchange;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void onContract(Instrument2 contract) {
        callback.accept(contract, null);
    }

    @Override
    public void onError(String error) {
        String where = exchange == null || exchange.isEmpty() ? "" : " at " + exchange;
        callback.accept(null, BotMessage.withDetails(
                String.format("I am not able to find '%s' ticker%s; please provide another ticker to continue", text, where),
                "Find ticker '" + text + "' error: " + error));
    }
}
