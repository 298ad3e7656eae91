package veldaren.wintab;

import trader.common.hotkey.HotkeyHandler;

/**
 * What hosts a tab's content: the container it is shown in and the hotkeys that reach it.
 */
public interface TabHost {

	TabContainer getContainer();

	HotkeyHandler getHotkeyHandler();
}
