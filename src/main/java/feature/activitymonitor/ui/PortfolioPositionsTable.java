package feature.activitymonitor.ui;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import jclient.CustomTable;
import jclient.Position;
import jclient.PositionModel;
import jclient.popup.PortfolioColumnPopupMenu;
import jclient.popup.TableColumnPopupMenu;

import jcolumn.Column;

/**
 * The table that shows the positions of an activity monitor's portfolio. The column popup leaves
 * out its settings menu for the contract column of this table, and the portfolio model highlights
 * its rows: the model styles each cell of a position row after its column rendered it.
 */
public class PortfolioPositionsTable extends CustomTable {

	public PortfolioPositionsTable(PositionModel model) {
		super(model);
	}

	/** The column popup of portfolio tables. */
	@Override
	protected TableColumnPopupMenu createPopupAdapter(CustomTable table) {
		return new PortfolioColumnPopupMenu(table, null, table.getContext());
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		PositionModel model = getModel();
		int modelColumn = convertColumnIndexToModel(column);
		Position position = model.getPosition(row);
		Object col = model.getColumnAt(modelColumn, row);
		if (position != null && col instanceof Column) {
			model.customizeRenderer(this, component, position, (Column) col, row, modelColumn, isCellSelected(row, column), false);
		}
		return component;
	}
}
