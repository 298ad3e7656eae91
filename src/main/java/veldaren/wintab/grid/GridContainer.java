package veldaren.wintab.grid;

import java.awt.Component;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabView;

import twslaunch.trader.common.AccountSearchListener;

/**
 * The view of a grid wintab shown in a window of its own: the grid of its cells, and the window
 * that shows the grid once one is set.
 */
public abstract class GridContainer extends GridView implements WintabView, AccountSearchListener {

	private final GridCellsView cells;
	private final Grid grid;
	private GridWindow window;

	protected GridContainer(WintabGridPanel wintab, WintabColorSchemaStyle style) {
		cells = new GridCellsView(wintab, style);
		grid = new Grid(wintab, cells.getComponent());
	}

	public Grid getGrid() {
		return grid;
	}

	public void setWindow(GridWindow window) {
		this.window = window;
	}

	/** The window showing the grid, or null until one is set. */
	public Component getWindowComponent() {
		return window;
	}

	@Override
	public Component getComponent() {
		return grid;
	}

	@Override
	public Component getViewContainer() {
		return grid;
	}

	@Override
	public void setViewMode(WintabViewMode viewMode) {
		cells.setViewMode(viewMode);
	}

	@Override
	public void destroy() {
		cells.destroy();
	}
}
