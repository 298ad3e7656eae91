package veldaren.wintab;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtil;

import belvalio.AbstractContent;

import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

/**
 * The owner of a grid view, and the controller of a wintab window: the view it shows (its
 * tabable, where that is a grid view), the content, sources and table of its window, the section
 * the view belongs to, and the selection, hotkeys and settings that reach it.
 */
public interface GridOwner {

	/** The view the owner shows: its window's content, where that is a tabable. */
	default Tabable getTabable() {
		OwnerContent content = getWintabContent();
		return content instanceof Tabable ? (Tabable)content : null;
	}

	/** The content whose state is saved and restored with the window. */
	OwnerContent getWintabContent();

	WintabSources getSources();

	/** The window's table, or null where it shows none. */
	TableWrapper getTable();

	/** Called once the window is made; nothing is set up by default. */
	default void onInit() {
	}

	void onSelectionChanged(SelectionUtil selectionUtil);

	HotkeyHandler getHotkeyHandler();

	HotkeyMgr getHotkeyMgr();

	SelectionProvider getSelectionProvider();

	TransferHandler getTransferHandler();

	AbstractContent getOrMakeContent();

	Context getContext();

	String getTitle();

	TraderConfig getTraderConfig();

	ApplicationMode getApplicationMode();

	/** The view the owner shows, or null where its tabable is no grid view. */
	default CellView getView() {
		Tabable tabable = getTabable();
		return tabable instanceof CellView ? (CellView)tabable : null;
	}

	/** The section the view shows; an owner that belongs to no section has none. */
	default Object getSection() {
		return null;
	}
}
