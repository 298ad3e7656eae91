package veldaren.wintab;

import trader.common.IconSource;

import trader.configuration.data.TraderConfig;

/**
 * A view that a grid owner shows in a cell: its grid, where it has one, its kind and its
 * settings.
 */
public abstract class CellView implements Tabable {

	private final GridOwner gridOwner;

	protected CellView(GridOwner gridOwner) {
		this.gridOwner = gridOwner;
	}

	public GridOwner getGridOwner() {
		return gridOwner;
	}

	/** The grid the view shows, or null for a view without one. */
	public abstract WintabGrid getGrid();

	public abstract IconSource getKind();

	public abstract TraderConfig getConfiguration();
}
