package veldaren.wintab;

import trader.common.hotkey.HotkeyHandler;

/**
 * The owner of a grid view: the view it shows (its tabable, where that is a grid view), the
 * section the view belongs to, and the hotkeys that reach it.
 */
public interface ChangeListener2 {

	Tabable getTabable();

	HotkeyHandler getHotkeyHandler();

	/** The view the owner shows, or null where its tabable is no grid view. */
	default ContractListener getView() {
		Tabable tabable = getTabable();
		return tabable instanceof ContractListener ? (ContractListener)tabable : null;
	}

	/** The section the view shows; an owner that belongs to no section has none. */
	default Object getSection() {
		return null;
	}
}
