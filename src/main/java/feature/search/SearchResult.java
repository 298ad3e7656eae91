package feature.search;

/**
 * One search result: its text, the group it is listed under, its place among all results, and
 * the target that choosing it locates (null for a result that is opened instead).
 */
public class SearchResult {
    private final ResultGroup group;
    private final String text;
    private final SearchTarget target;
    private int index;

    public SearchResult(ResultGroup group, String text, SearchTarget target) {
        this.group = group;
        this.text = text;
        this.target = target;
    }

    public ResultGroup getGroup() {
        return group;
    }

    public String getText() {
        return text;
    }

    public SearchTarget getTarget() {
        return target;
    }

    /** The place of the result among all results of its search, from 0. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
