package feature.search.local;

import feature.search.ResultGroup;
import feature.search.SearchResult;
import feature.search.SearchTarget;

/**
 * A local result shown with the kind of thing it is (a window, a setting, a column).
 */
public class TypedResult extends SearchResult {
    private final String type;

    public TypedResult(ResultGroup group, String text, String type, SearchTarget target) {
        super(group, text, target);
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
