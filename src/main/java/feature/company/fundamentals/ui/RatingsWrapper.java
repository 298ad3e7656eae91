package feature.company.fundamentals.ui;

import feature.mt.shared.history.HistoryData;
import feature.rss.newswire.NewsTableModel;

/**
 * What the analyst ratings section shows: the newswire's rating items (and their status), and the
 * price history whose events the price targets' help refers to.
 */
class RatingsWrapper {

    private final NewsTableModel ratings;
    private volatile HistoryData history;

    RatingsWrapper(NewsTableModel ratings) {
        this.ratings = ratings;
    }

    /** The rating items, or null while the section has no ratings model. */
    NewsTableModel getRatings() {
        return ratings;
    }

    /** The price history, or null until it arrived. */
    HistoryData getHistory() {
        return history;
    }

    void setHistory(HistoryData history) {
        this.history = history;
    }
}
