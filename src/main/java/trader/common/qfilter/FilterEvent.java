package trader.common.qfilter;

import java.util.EventObject;

/**
 * Tells that the text of a filter field changed.
 */
public class FilterEvent extends EventObject {

    private final String filterText;

    public FilterEvent(Object source, String filterText) {
        super(source);
        this.filterText = filterText;
    }

    public String getFilterText() {
        return filterText;
    }
}
