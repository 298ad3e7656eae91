package veldaren.wintab;

import java.awt.Component;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtil;

import belvalio.AbstractContent;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

/**
 * What a tab's panel reaches through: its content and panel, the application context it runs
 * in, its title and menu, and the selection, hotkeys and transfer handler of the tab.
 */
public interface TabContext {

	Component getPanel();

	AbstractContent getOrMakeContent();

	/** The application context of the tab's feature. */
	Object getAppContext();

	TraderConfig getTraderConfig();

	ApplicationMode getApplicationMode();

	TransferHandler getTransferHandler();

	Context getContext();

	String getTitle();

	/** The tab's popup menu, or null where it has none. */
	TabMenu getTabMenu();

	HotkeyMgr getHotkeyMgr();

	HotkeyHandler getHotkeyHandler();

	SelectionProvider getSelectionProvider();

	void activate() throws ActionException;

	void onSelectionChanged(SelectionUtil selectionUtil);
}
