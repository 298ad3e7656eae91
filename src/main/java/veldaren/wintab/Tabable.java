package veldaren.wintab;

import java.awt.Component;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;

import veldaren.wintab.grid.WintabViewMode;
import belvalio.AbstractContent;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtil;
import trader.common.hotkey.HotkeyHandler;

/**
 * The view of a wintab: its component, shown in full or compact. A tabable gives its component
 * either as such or as its tabable component (a tabable panel); each is read from the other.
 * Its title, menu, view, transfer handler and application mode are none unless it gives them,
 * and a tabable shown one way only ignores the view mode.
 */
public interface Tabable {

	default Component getComponent() {
		TabableComponent component = getTabableComponent();
		return component instanceof Component ? (Component)component : null;
	}

	default TabableComponent getTabableComponent() {
		Component component = getComponent();
		return component instanceof TabableComponent ? (TabableComponent)component : null;
	}

	default void setViewMode(WintabViewMode viewMode) {
	}

	default TabableView getView() {
		return null;
	}

	default TabableMenu getMenu() {
		return null;
	}

	default String getTitle() {
		return null;
	}

	default TransferHandler getTransferHandler() {
		return null;
	}

	default ApplicationMode getApplicationMode() {
		return null;
	}

	/** Called when the tabable's tab becomes the active one; nothing is done by default. */
	default void activated() {
	}

	// (coreB-2) its type stands in the large cycle; the lead moves it in (and the doc line above names it) when it is clear
	/** The trader configuration of the tabable's view; none unless it gives one (NewsTabable does). */
	default trader.configuration.data.TraderConfig getTraderConfig() {
		return null;
	}

	/** The hotkey manager of the tabable's view; none unless it gives one. */
	default HotkeyMgr getHotkeyMgr() {
		return null;
	}

	/** The page content that the tabable saves; none unless it keeps one. */
	default AbstractContent getOrMakeContent() {
		return null;
	}

	/** What the tabable selects; nothing unless it gives a provider. */
	default SelectionProvider getSelectionProvider() {
		return SelectionProvider.NONE;
	}

	default HotkeyHandler getHotkeyHandler() {
		return getSelectionProvider().getHotkeyHandler();
	}

	default Context getContext() {
		return getSelectionProvider().getContext();
	}

	/** Told when the selection of the tabable's window changes; nothing is done by default. */
	default void selectionChanged(SelectionUtil selection) {
	}
}
