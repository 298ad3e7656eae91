package feature.bot.statemachine;

import jclient.record.RecordListener;

/**
 * Tells the quote data fetcher that its contract's record changed.
 */
class QuoteUpdateListener implements RecordListener<Object> {
    private final BotQuoteDataFetcher fetcher;

    QuoteUpdateListener(BotQuoteDataFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void recordChanged() {
        BotQuoteDataFetcher.requestUpdate(fetcher);
    }
}
