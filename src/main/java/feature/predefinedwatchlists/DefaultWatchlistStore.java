package feature.predefinedwatchlists;

/**
 * The store of the predefined watchlists that the server offers every user.
 */
final class DefaultWatchlistStore extends PredefinedWatchlistStore {
    DefaultWatchlistStore() {
        super();
    }
}
