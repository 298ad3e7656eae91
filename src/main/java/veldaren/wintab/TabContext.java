package veldaren.wintab;

import pelbetec.selection.SelectionUtil;

/**
 * The context of a tab, as its panel reaches it: a wintab host, with the application context of
 * the tab's feature. Its menu is the tab menu; the selection a host is given is passed on as a
 * selection change; a tab shows no toolbar of its own.
 */
public interface TabContext extends WintabHost {

	/** The application context of the tab's feature. */
	Object getAppContext();

	/** The tab's popup menu, or null where it has none. */
	TabMenu getTabMenu();

	void onSelectionChanged(SelectionUtil selectionUtil);

	@Override
	default WintabMenu getMenu() {
		return getTabMenu();
	}

	@Override
	default void setSelectionUtil(SelectionUtil selectionUtil) {
		onSelectionChanged(selectionUtil);
	}

	@Override
	default WintabToolbar getToolbar() {
		return null;
	}
}
