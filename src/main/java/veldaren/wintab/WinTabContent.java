package veldaren.wintab;

import java.awt.Dimension;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;

import belvalio.AbstractContent;

import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

/**
 * The content of a window tab: its title, content and settings, the selection, hotkeys and
 * transfer handler it offers, how its window may be placed (docked, detached, floating,
 * compact, at what size), and the host, view, lifecycle and tab component it sits in.
 */
public interface WinTabContent {

	String getTitle();

	AbstractContent getOrMakeContent();

	TraderConfig getTraderConfig();

	ApplicationMode getApplicationMode();

	Context getContext();

	HotkeyHandler getHotkeyHandler();

	HotkeyMgr getHotkeyMgr();

	SelectionProvider getSelectionProvider();

	TransferHandler getTransferHandler();

	boolean isDetachable();

	boolean isDockable();

	boolean isFloating();

	boolean isCompact();

	Dimension getInitialSize();

	void onActivate();

	WinTabHost getWinTabHost();

	WinTabView getWinTabView();

	WinTabLifecycle getTabLifecycle();

	TabComponent getTabComponent();
}
