package trader.common.qfilter;

import java.util.EventListener;

/**
 * Told when the text of a filter field changed.
 */
public interface FilterChangeListener extends EventListener {

    void onFilterChanged(FilterEvent event);
}
