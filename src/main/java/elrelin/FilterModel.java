package elrelin;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter columns of a definition chooser: the one the user works in, the value picked in it,
 * and whether the filters are shown expanded.
 */
public class FilterModel {
    private final List<FilterColumn<?>> filters = new ArrayList<FilterColumn<?>>();
    private final FilterState state = new FilterState(this);
    private FilterColumn<?> activeFilter;
    private Object selection;
    private boolean expanded = true;

    public List<FilterColumn<?>> getFilters() {
        return filters;
    }

    public FilterState state() {
        return state;
    }

    public static boolean isExpanded(FilterModel model) {
        return model.expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public FilterColumn<?> getActiveFilter() {
        return activeFilter;
    }

    public void setActiveFilter(FilterColumn<String> filter) {
        activeFilter = filter;
    }

    public Object getSelection() {
        return selection;
    }

    public void setSelection(Object selection) {
        this.selection = selection;
    }

    /** After the filters were cleared no filter is active. */
    public void onFiltersCleared() {
        activeFilter = null;
    }

    /** Starts over: no active filter and no selection. */
    public void reset() {
        activeFilter = null;
        selection = null;
    }
}
