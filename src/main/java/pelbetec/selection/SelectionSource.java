package pelbetec.selection;

import jalrotor.def.AccountSpec;

import trader.common.hotkey.HotkeyHandler;

/**
 * A window whose selection is collected for the actions of its popup menus and hotkeys: the
 * items of its selection provider, and the owner the items belong to (the account of the
 * provider's hotkeys).
 */
public interface SelectionSource extends SelectionProviderLocator {

    /** Selects nothing and has no owner. */
    SelectionSource EMPTY = () -> SelectionProvider.NONE;

    default SelectionItem[] getItems() {
        return getSelectionProvider().getSelections();
    }

    /** The id of the owner of the items, such as an account; "" for none. */
    default String getOwnerId() {
        HotkeyHandler handler = getSelectionProvider().getHotkeyHandler();
        AccountSpec account = handler == null ? null : handler.getAccount();
        return account == null ? "" : account.getId();
    }

    /** The name of the owner shown to the user; its id unless the source knows better. */
    default String getOwnerName() {
        return getOwnerId();
    }

    /** The label of the selection in menus. */
    default String label() {
        return getOwnerName();
    }
}
