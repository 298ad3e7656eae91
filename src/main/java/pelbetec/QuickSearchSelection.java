package pelbetec;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionTarget;
import pelbetec.selection.Subscription;

import trader.common.hotkey.HotkeyHandler;

/**
 * The selection of a quick search field: the results it shows, acted on with the application's
 * hotkeys.
 */
public class QuickSearchSelection implements SelectionProvider, SelectionTarget {

    private final Component m_source;
    private final List<Subscription> m_observers = new CopyOnWriteArrayList<Subscription>();

    public QuickSearchSelection(Component source) {
        m_source = source;
    }

    @Override
    public SelectionItem[] getSelections() {
        return ((QuickSearch) m_source).getSearchResults();
    }

    @Override
    public Context getContext() {
        return Context.UNKNOWN;
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return HotkeyHandler.DEFAULT;
    }

    @Override
    public SelectionTarget getSelectionTarget() {
        return this;
    }

    @Override
    public SelectionItem[] getSelections(SelectionProvider source) {
        return getSelections();
    }

    /** The results are a list of their own; the first counts as selected when there is one. */
    @Override
    public int getSelectedRow() {
        return getSelections().length > 0 ? 0 : -1;
    }

    @Override
    public boolean hasFocus() {
        return m_source.hasFocus();
    }

    @Override
    public void requestFocus() {
        m_source.requestFocus();
    }

    @Override
    public void addObserver(Subscription observer) {
        m_observers.add(observer);
    }

    @Override
    public void removeObserver(Subscription observer) {
        m_observers.remove(observer);
    }
}
