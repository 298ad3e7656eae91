package feature.activitymonitor.ui;

import jclient.CustomTable;
import jclient.PositionModel;

/**
 * The table that shows the positions of an activity monitor's portfolio. The column popup leaves
 * out its settings menu for the contract column of this table, and the portfolio model highlights
 * its rows.
 */
public class PortfolioPositionsTable extends CustomTable {

	public PortfolioPositionsTable(PositionModel model) {
		super(model);
	}
}
