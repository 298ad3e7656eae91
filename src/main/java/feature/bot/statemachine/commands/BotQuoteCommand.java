package feature.bot.statemachine.commands;

import feature.bot.BotMessage;
import feature.bot.nlp.FeatureToggles;
import feature.bot.statemachine.ActionInput;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotQuoteDataFetcher;
import feature.bot.statemachine.PredefinedInputs;
import feature.bot.statemachine.states.handlers.TickerHandler;
import feature.bot.ui.BotContent;

import java.text.DecimalFormat;
import java.util.Arrays;

import jclient.Instrument2;
import jclient.OptionQuote;

import trader.common.tag.Tags;

/**
 * Answers a quote request: the last, bid and ask price of the contract that the request names, or
 * of the one the bot follows. The ticker handler finds and subscribes the contract first; a quote
 * that has no price yet is read again once the quote data fetcher's wait ends. The answer offers
 * the contract's market depth.
 */
public class BotQuoteCommand extends BotCommand {
    /** How long a quote without prices is waited for, in ms. */
    private static final int TIMEOUT_MS = 3000;

    public BotQuoteCommand() {
        super(new FeatureToggles());
    }

    @Override
    protected void doExecute(Activity activity) {
        Instrument2 contract = activity.getTracker().getContract();
        if (Instrument2.isEmpty(contract)) {
            activity.completeWithHandler(new TickerHandler(this, this));
        } else if (contract.quote().isLoaded()) {
            answer(activity, contract);
        } else {
            BotQuoteDataFetcher.createTimeoutSnapshot(contract, TIMEOUT_MS).fetchWithListener(Arrays.asList(63, 7),
                    sections -> answer(activity, contract));
        }
    }

    private void answer(Activity activity, Instrument2 contract) {
        OptionQuote quote = contract.quote();
        BotContent content = activity.getMessageFactory().createContent(BotMessage.of(String.format("%s: last %s, bid %s, ask %s",
                contract.getSymbol(), format(quote.getLastPrice()), format(quote.getBid()), format(quote.getAsk())), this));
        content.renderContent(activity.buildView(Arrays.<ActionInput>asList(PredefinedInputs.MARKET_DEPTH)));
        activity.completeWithItem(content);
    }

    private static String format(double price) {
        return OptionQuote.isValid(price) ? new DecimalFormat("#,##0.00###").format(price) : Tags.NOT_AVAILABLE.getText();
    }
}
