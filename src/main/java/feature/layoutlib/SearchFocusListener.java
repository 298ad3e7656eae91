package feature.layoutlib;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/** Recolors the search field when it gains or loses the focus. */
class SearchFocusListener implements FocusListener
{
    final LayoutSearchField field;
    final LayoutBrowser host;

    SearchFocusListener(LayoutSearchField aField, LayoutBrowser aHost) {
        this.field = aField;
        this.host = aHost;
    }

    @Override
    public void focusGained(FocusEvent aEvent) {
        LayoutSearchField.refreshColors(field);
    }

    @Override
    public void focusLost(FocusEvent aEvent) {
        LayoutSearchField.refreshColors(field);
    }
}
