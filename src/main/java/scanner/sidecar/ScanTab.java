/*
 * Declares what a scanner tab exposes: its tab model, page, table and window, plus refresh
 * callbacks.
 */
package scanner.sidecar;

import veldaren.wintab.TabTable;
import veldaren.wintab.Wintab;

import trader.tab.TabEvent;

public interface ScanTab {
	public TabEvent getTabModel();
	public TabTable getTabTable();
	public void refresh();
	public void onUpdateCompleted();
	public Wintab getWintab();
	public TabEvent getPage();
}
