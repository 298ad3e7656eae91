package feature.bot.statemachine;

/**
 * How a quote data fetcher delivers: once and then releases itself, or on every update until it is
 * destroyed.
 */
enum BotQuoteDataFetcher$FetchType {
    /** Delivers once, when all sections are complete or the timeout ends, then destroys itself. */
    TimeoutSnapshot(true, true),
    /** Reads the sections once as they are, without watching for updates. */
    SnapshotAsIs(true, false),
    /** Delivers on every update until unsubscribed or destroyed. */
    Subscription(false, true);

    private final boolean automaticDestroy;
    private final boolean observingStart;

    BotQuoteDataFetcher$FetchType(boolean automaticDestroy, boolean observingStart) {
        this.automaticDestroy = automaticDestroy;
        this.observingStart = observingStart;
    }

    /** True when the fetcher is destroyed after its first delivery. */
    boolean requiresAutomaticDestroy() {
        return automaticDestroy;
    }

    /** True when the fetcher watches the quote records for updates once its table is built. */
    boolean requiresObservingStart() {
        return observingStart;
    }
}
