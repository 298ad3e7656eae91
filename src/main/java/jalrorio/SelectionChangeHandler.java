/*
 * Table selection listener that, unless the panel is updating, runs the panel's updater and then
 * passes the change to its value change handler.
 */
package jalrorio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listener for table selection changes.
 */
class SelectionChangeHandler implements ListSelectionListener {
    final ComboPanel host;

    SelectionChangeHandler(ComboPanel host) {
        this.host = host;
    }

    @Override
    public void valueChanged(ListSelectionEvent valueChangedEvent) {
        String[] flags = Combo.currentFlags();
        // Selection events that arrive while the panel is updating are dropped entirely.
        if (ComboPanel.isUpdating(host)) return;
        elrelin.DefinitionList selectedItems = null;
        if (flags == null && !ComboPanel.isRefreshSuppressed(host)) {
            // Unless refresh is suppressed, the updater runs with (true, false) before the handler
            // is told.
            ComboPanel.getUpdater(host).update(true, false);
        }
        ValueChangeHandler handler = ComboPanel.getChangeHandler(host);
        if (flags == null) {
            if (handler == null) return;
            handler = ComboPanel.getChangeHandler(host);
        }

        // The handler receives null as the selected items; with flags null, a missing handler ends
        // the call before this point.
        handler.onValueChanged(selectedItems);
    }
}
