package trader.tab;

import java.awt.Component;
import java.util.List;

import feature.font.FontListener;

import pelbetec.HotkeyHandler;

import trader.action.ActionSupport;
import trader.action.ActionTarget;

/**
 * Tab content that also handles actions, hotkeys and font changes.
 */
public interface TabContent extends ActionTarget, HotkeyHandler,
		ActionSupport, FontListener {

	Tabable getTabItem();

	/**
	 * The components the tab shows besides its own; a content names them here or as
	 * getLayoutComponents, and each hands on to the other.
	 */
	default List<Component> getExtraComponents() {
		return getLayoutComponents();
	}

	default List<Component> getLayoutComponents() {
		return getExtraComponents();
	}
}
