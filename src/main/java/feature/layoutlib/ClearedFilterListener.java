package feature.layoutlib;

import jutils.Log;

import trader.common.qfilter.FilterChangeListener;
import trader.common.qfilter.FilterEvent;

/** Lists every layout of the current source again once the search text is cleared. */
class ClearedFilterListener implements FilterChangeListener
{
    final LayoutSearchField field;
    final LayoutBrowser host;

    ClearedFilterListener(LayoutSearchField aField, LayoutBrowser aHost) {
        this.field = aField;
        this.host = aHost;
    }

    @Override
    public void onFilterChanged(FilterEvent aEvent) {
        if (Log.isEmpty(field.getQuery())) {
            LayoutBrowser.applySearch(host, null);
        }
    }
}
