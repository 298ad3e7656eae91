package feature.rss.newswire;

/**
 * Which contracts a news page follows.
 */
public final class NewsContractsSupplier {

    /** One contract, several, a filter, social sentiment, or the traders' insight feed. */
    public enum Mode {
        SINGLE, MULTI, FILTERED, STOCKTWITS, TRADERS_INSIGHT
    }

    private NewsContractsSupplier() {
    }
}
