package feature.layoutlib;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Recolors the search field as its text changes: a non-empty filter keeps the active color. */
class SearchTextListener implements ChangeListener
{
    final LayoutSearchField field;
    final LayoutBrowser host;

    SearchTextListener(LayoutSearchField aField, LayoutBrowser aHost) {
        this.field = aField;
        this.host = aHost;
    }

    @Override
    public void stateChanged(ChangeEvent aEvent) {
        LayoutSearchField.refreshColors(field);
    }
}
