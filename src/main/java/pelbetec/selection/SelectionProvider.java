package pelbetec.selection;

import trader.common.hotkey.HotkeyHandler;

/**
 * Gives the items selected in a window or table to the hotkey actions and popup menus invoked in
 * it, with the context they were selected in and the hotkey handler of the window. What a provider
 * leaves out is that of a provider that selects nothing.
 */
public interface SelectionProvider {

    /** Selects nothing, for windows without hotkeys. */
    SelectionProvider NONE = new SelectionProvider() {
        @Override
        public HotkeyHandler getHotkeyHandler() {
            return HotkeyHandler.NONE;
        }
    };

    /** Selects nothing and uses the application's hotkeys. */
    SelectionProvider DEFAULT = new SelectionProvider() {
    };

    /** Handed out when a component has no provider at all. */
    SelectionProvider EMPTY = NONE;

    /** The items selected now, in selection order; never null. */
    default SelectionItem[] getSelections() {
        return WindowGroups.EMPTY;
    }

    default Context getContext() {
        return Context.UNKNOWN;
    }

    default HotkeyHandler getHotkeyHandler() {
        return HotkeyHandler.DEFAULT;
    }

    /** The component the selection is taken from, or null when there is none. */
    default SelectionTarget getSelectionTarget() {
        return null;
    }

    /** The selection as a source: the items selected now, owned by the account of the hotkeys. */
    default SelectionSource getSelectionSource() {
        return () -> this;
    }

    /**
     * Observers are told when the selection changes; a provider whose selection never changes
     * keeps none.
     */
    default void addObserver(Subscription observer) {
    }

    default void removeObserver(Subscription observer) {
    }

    /** Whether the provider takes the selection: any that is not empty. */
    default boolean isApplicable(OrderSelection selection) {
        return !selection.isEmpty();
    }

    /** Whether the provider is the one to take the selection before others. */
    default boolean isPreferred(OrderSelection selection) {
        return false;
    }

    /** The items of the list the selection is part of; the selection itself by default. */
    default SelectionItem[] getSelectionList() {
        return getSelections();
    }

    default OrderSelection getOrderSelection() {
        return new OrderSelection(getSelections(), getContext(), getSelectionList());
    }

    default SelectionItem[] getSelection() {
        return getSelections();
    }

    default SelectionItem[] getItems() {
        return getSelections();
    }

    default SelectionItem[] getSelectedItems() {
        return getSelections();
    }

    /** The selected items, taken as one order selection. */
    default OrderSelection getSelectionContext() {
        return getOrderSelection();
    }

    /** The items of the whole window the selection was made in. */
    default SelectionItem[] getWindowSelection() {
        return getSelectionList();
    }

    default SelectionTarget getTarget() {
        return getSelectionTarget();
    }
}
