package feature.search;

/**
 * A locator that a search can list: its label and details, whether it can be reached from where
 * the search runs, and whether it repeats another target.
 */
public interface SearchTarget extends Locator {

    String getLabel();

    String getDetails();

    boolean isAvailable(SearchContext source);

    boolean isDuplicateOf(SearchContext source, SearchTarget alternative);
}
