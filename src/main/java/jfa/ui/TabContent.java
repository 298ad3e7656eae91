package jfa.ui;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionProvider;

import belvalio.AbstractContent;

import veldaren.wintab.CustomDetailsView;
import veldaren.wintab.CustomStatusCell;
import veldaren.wintab.OwnerContent;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

/**
 * The content of the advisor validation tab as its window reads it (not the tab content of
 * trader.tab): its title, status cell and details view, the content it saves, and the selection,
 * hotkeys and settings that reach it.
 */
interface TabContent {

	void setSelection(Selection selection);

	void performAction() throws ActionException;

	String getTitle();

	CustomStatusCell createStatusCell();

	CustomDetailsView getDetailsView();

	TraderConfig getTraderConfig();

	HotkeyMgr getHotkeyMgr();

	ApplicationMode getApplicationMode();

	Context getContext();

	TransferHandler getTransferHandler();

	SelectionProvider getSelectionProvider();

	HotkeyHandler getHotkeyHandler();

	AbstractContent getOrMakeContent();

	OwnerContent getTimeSalesData();
}
