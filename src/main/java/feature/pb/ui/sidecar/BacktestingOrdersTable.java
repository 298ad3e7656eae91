package feature.pb.ui.sidecar;

import jclient.CustomTable;
import jclient.PositionModel;

/**
 * The table that shows the orders of a backtesting sidecar: mouse events reach it at once, even
 * while a press on the orders panel is pending.
 */
public class BacktestingOrdersTable extends CustomTable {

	public BacktestingOrdersTable(PositionModel model) {
		super(model);
	}
}
