package feature.search;

/**
 * Hears how locating a search target went: the number of places shown, or why none was.
 */
public interface SearchListener {

    void onResult(int count);

    void onError(String message);
}
