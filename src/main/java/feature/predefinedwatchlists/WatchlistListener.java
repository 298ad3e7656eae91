package feature.predefinedwatchlists;

import elrelin.DefinitionList;

/**
 * Receives the contracts of a predefined watchlist that {@link WatchlistManager} loaded.
 */
public interface WatchlistListener {
    void onLoaded(DefinitionList list);
}
