package feature.bot.statemachine;

/**
 * The timeout of a quote data fetch: delivers whatever the sections hold by then.
 */
class FetchTimeoutTask implements Runnable {
    private final BotQuoteDataFetcher fetcher;

    FetchTimeoutTask(BotQuoteDataFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        BotQuoteDataFetcher.getResultDelivered(fetcher).set(true);
        BotQuoteDataFetcher.deliverResult(fetcher, true);
    }
}
