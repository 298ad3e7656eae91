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

	List<Component> getExtraComponents();
}
