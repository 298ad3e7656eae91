package feature.search;

/**
 * A locator: finds the place in the program that a search result stands for, shows it to the
 * user, and tells the listener how it went.
 */
public interface Locator {

    void locate(SearchContext source, SearchListener listener);
}
