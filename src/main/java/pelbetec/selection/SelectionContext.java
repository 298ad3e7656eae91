package pelbetec.selection;

import jclient.Instrument2;

import trader.common.hotkey.HotkeyHandler;

/**
 * The items a hotkey or popup acts on, taken together: who selected them and with which hotkey
 * handler. DEFAULT selects nothing.
 */
public class SelectionContext implements Selection {

    public static final SelectionContext DEFAULT = new SelectionContext(WindowGroups.EMPTY);

    private final SelectionItem[] m_items;

    public SelectionContext(SelectionItem[] items) {
        m_items = items == null ? WindowGroups.EMPTY : items;
    }

    @Override
    public SelectionItem[] getItems() {
        return m_items;
    }

    public SelectionItem[] getSelection() {
        return m_items;
    }

    /** The provider the first item was selected from, or null for an empty selection. */
    public SelectionProvider getSource() {
        return isEmpty() ? null : m_items[0].getProvider();
    }

    /** The hotkey handler of the window the items were selected in; the application's by default. */
    public HotkeyHandler getHandler() {
        SelectionProvider source = getSource();
        HotkeyHandler handler = source == null ? null : source.getHotkeyHandler();
        return handler == null ? HotkeyHandler.DEFAULT : handler;
    }

    /** The contract of the first item, or null for an empty selection. */
    public Instrument2 getInstrument() {
        return isEmpty() ? null : m_items[0].getInstrument();
    }

    public boolean isEmpty() {
        return m_items.length == 0;
    }

    public boolean isMultiple() {
        return m_items.length > 1;
    }
}
