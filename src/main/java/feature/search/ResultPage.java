package feature.search;

import java.util.ArrayList;
import java.util.List;

/**
 * The results shown at once, and whether more follow them.
 */
public class ResultPage {
    private final List<SearchResult> results;
    private boolean more;

    public ResultPage(List<SearchResult> results, boolean more) {
        this.results = new ArrayList<SearchResult>(results);
        this.more = more;
    }

    public int size() {
        return results.size();
    }

    public SearchResult getResult(int index) {
        return results.get(index);
    }

    public boolean hasMore() {
        return more;
    }

    /** Keeps the first count results only; the others follow on a later page. */
    public void truncate(int count) {
        if (count < results.size()) {
            results.subList(count, results.size()).clear();
            more = true;
        }
    }
}
