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
 * A window that can sit in a tab or in a cell of a grid window: its view (the tabable), its
 * model, and what it offers to the window around it.
 */
public interface Wintab extends GridOwner {

	@Override
	Tabable getTabable();

	WintabModel getModel();

	AbstractContent getOrMakeContent();

	@Override
	HotkeyHandler getHotkeyHandler();

	HotkeyMgr getWintabHotkeyMgr();

	SelectionProvider getSelectionProvider();

	void applySelection(SelectionUtil selection);

	void performAction() throws ActionException;

	TransferHandler getTransferHandler();

	WintabExtension getExtension();

	Context getContext();

	String getTitle();

	TraderConfig getTraderConfig();

	ApplicationMode getApplicationMode();

	/** A wintab's content is its model, where that is saved with the window. */
	@Override
	default OwnerContent getWintabContent() {
		WintabModel model = getModel();
		return model instanceof OwnerContent ? (OwnerContent)model : null;
	}

	@Override
	default WintabSources getSources() {
		WintabModel model = getModel();
		return model instanceof WintabSources ? (WintabSources)model : null;
	}

	@Override
	default TableWrapper getTable() {
		Tabable tabable = getTabable();
		return tabable instanceof TableWrapper ? (TableWrapper)tabable : null;
	}

	@Override
	default void onSelectionChanged(SelectionUtil selectionUtil) {
		applySelection(selectionUtil);
	}

	@Override
	default HotkeyMgr getHotkeyMgr() {
		return getWintabHotkeyMgr();
	}
}
