package veldaren.wintab;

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
 * What holds a wintab panel: its content, title, menu and toolbar, the selection, hotkeys and
 * transfer handler its panel uses, and the hook that activates it.
 */
public interface WintabHost {

	AbstractContent getOrMakeContent();

	void activate() throws ActionException;

	SelectionProvider getSelectionProvider();

	void setSelectionUtil(SelectionUtil container);

	HotkeyHandler getHotkeyHandler();

	HotkeyMgr getHotkeyMgr();

	WintabToolbar getToolbar();

	WintabPanel getPanel();

	WintabMenu getMenu();

	TraderConfig getTraderConfig();

	ApplicationMode getApplicationMode();

	TransferHandler getTransferHandler();

	Context getContext();

	String getTitle();
}
