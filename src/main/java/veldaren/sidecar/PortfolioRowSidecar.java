package veldaren.sidecar;

import jalrotor.portfolio.AggregatedPosition;
import jalrotor.portfolio.PortfolioTable;

/**
 * The item of a portfolio row that a sidecar is opened from: the table and the row's position.
 */
public class PortfolioRowSidecar extends SidecarItem {

	private static final long serialVersionUID = 1L;

	private final PortfolioTable table;
	private final AggregatedPosition position;

	public PortfolioRowSidecar(PortfolioTable table, AggregatedPosition position) {
		this.table = table;
		this.position = position;
	}

	public PortfolioTable getTable() {
		return table;
	}

	public AggregatedPosition getPosition() {
		return position;
	}
}
