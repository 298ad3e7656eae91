package feature.bot.statemachine;

/**
 * The timeout of a quote data fetch: delivers whatever the sections hold by then.
 */
class SymbolSnapshot implements Runnable {
    private final BotQuoteDataFetcher fetcher;

    SymbolSnapshot(BotQuoteDataFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        BotQuoteDataFetcher.getResultDelivered(fetcher).set(true);
        BotQuoteDataFetcher.deliverResult(fetcher, true);
    }
}
