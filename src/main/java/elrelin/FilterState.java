package elrelin;

/**
 * Puts the filter columns of a {@link FilterModel} into a filter panel and clears what was
 * picked in them.
 */
public class FilterState {
    private final FilterModel model;

    FilterState(FilterModel model) {
        this.model = model;
    }

    /** Adds each filter's component to the panel's filter list, in filter order. */
    public void apply(FilterPanel panel) {
        for (FilterColumn<?> filter : model.getFilters()) {
            FilterPanel.listPanelOf(panel).add(filter.getComponent());
        }
    }

    /** Clears the selection of every filter list. */
    public void clear() {
        for (FilterColumn<?> filter : model.getFilters()) {
            filter.getList().clearSelection();
        }
    }
}
