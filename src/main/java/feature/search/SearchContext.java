package feature.search;

import java.awt.Window;

/**
 * Where a search runs: the text searched for and the window it was started from.
 */
public class SearchContext {
    private final String query;
    private final Window window;

    public SearchContext(String query, Window window) {
        this.query = query;
        this.window = window;
    }

    public String getQuery() {
        return query;
    }

    public Window getWindow() {
        return window;
    }
}
