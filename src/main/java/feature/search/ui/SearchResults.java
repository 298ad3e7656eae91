package feature.search.ui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import feature.search.ResultPage;
import feature.search.SearchResult;
import feature.search.StatusMessage;

/**
 * The results of one search as the results panel pages through them: the results found so far,
 * whether the search still runs and how far it is, or instead of results a message (too many
 * results) or a status line. A page starts where the previous one was cut off.
 */
public class SearchResults {
    private final List<SearchResult> results = new ArrayList<SearchResult>();
    private final Deque<Integer> previousStarts = new ArrayDeque<Integer>();
    private int start;
    private int end = -1;
    private ResultPage page;
    private boolean loading;
    private int percent;
    private StatusMessage message;
    private StatusMessage status;

    /** Progress of a running search, in percent. */
    public static final class Progress {
        private final int percent;

        Progress(int percent) {
            this.percent = percent;
        }

        public int getPercent() {
            return percent;
        }
    }

    public synchronized void add(SearchResult result) {
        result.setIndex(results.size());
        results.add(result);
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    public synchronized void setLoading(boolean loading, int percent) {
        this.loading = loading;
        this.percent = percent;
    }

    public synchronized Progress getProgress() {
        return new Progress(percent);
    }

    /** Results (possibly none) came back, rather than a message or a status. */
    public synchronized boolean hasResults() {
        return message == null && status == null;
    }

    /** The results from the start of the current page on; the panel cuts it where the view is full. */
    public synchronized ResultPage getPage() {
        page = new ResultPage(results.subList(start, results.size()), false);
        end = -1;
        return page;
    }

    /** The current page ends before the result with this index. */
    public synchronized void truncateAt(int index) {
        end = index;
        if (page != null) {
            page.truncate(index - start);
        }
    }

    /** Moves to the page after the current one; false when the current one shows the last result. */
    public synchronized boolean next() {
        if (end < 0 || end >= results.size()) {
            return false;
        }
        previousStarts.push(start);
        start = end;
        return true;
    }

    public synchronized boolean hasPrevious() {
        return !previousStarts.isEmpty();
    }

    public synchronized boolean previous() {
        if (previousStarts.isEmpty()) {
            return false;
        }
        start = previousStarts.pop();
        return true;
    }

    public synchronized boolean hasTooManyResults() {
        return message != null;
    }

    /** Why the results are not listed: there are too many of them. */
    public synchronized StatusMessage getMessage() {
        return message;
    }

    public synchronized void setTooManyResults(String text) {
        message = new StatusMessage(text);
    }

    public synchronized boolean hasStatus() {
        return status != null;
    }

    public synchronized StatusMessage getStatus() {
        return status;
    }

    public synchronized void setStatus(String text) {
        status = text == null ? null : new StatusMessage(text);
    }
}
