package veldaren.wintab;

import java.awt.Dimension;

import pelbetec.selection.SelectionUtil;

/**
 * The content of a window tab, as the host of its wintab panel: how its window may be placed
 * (docked, detached, floating, compact, at what size), and the host, view, lifecycle and tab
 * component it sits in. Activating it runs onActivate. The panel, menu and selection of a
 * window tab's content are its own: as a host it gives no panel or menu, and keeps no selection
 * it is given.
 */
public interface WinTabContent extends WintabHost {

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

	@Override
	default void activate() {
		onActivate();
	}

	@Override
	default WintabPanel getPanel() {
		return null;
	}

	@Override
	default WintabMenu getMenu() {
		return null;
	}

	@Override
	default void setSelectionUtil(SelectionUtil selectionUtil) {
	}
}
