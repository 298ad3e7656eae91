package feature.calendars.unified.ui.meta;

import java.awt.Component;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionTarget;

/**
 * Gives the event selected in a calendar table to the hotkey actions and popup menus.
 */
class TableSelectionProvider implements SelectionProvider {
    private final CalendarMetaTable<?> table;
    private final SelectionTarget target;

    TableSelectionProvider(CalendarMetaTable<?> table, SelectionTarget target) {
        this.table = table;
        this.target = target;
    }

    @Override
    public SelectionItem[] getSelections() {
        return target.getSelections(this);
    }

    @Override
    public SelectionTarget getSelectionTarget() {
        return target;
    }

    @Override
    public Context getContext() {
        return getSelectionKey();
    }

    /** The calendars are tool windows that do not trade. */
    public Context getSelectionKey() {
        return Context.NON_TRADING_PAGE;
    }

    /** @return the table the selection is made in */
    public Component getFocusedComponent() {
        return table;
    }
}
