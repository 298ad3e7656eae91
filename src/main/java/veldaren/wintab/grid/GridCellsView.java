package veldaren.wintab.grid;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import veldaren.wintab.ModelEvent;
import veldaren.wintab.ModelListener;
import veldaren.wintab.Wintab;
import veldaren.wintab.WintabColorSchemaStyle;

import twslaunch.trader.common.AccountSearchListener;

/**
 * The view of a grid wintab: a column of cell rows, one for each cell of the grid model, built
 * again whenever the model's configuration changes.
 */
class GridCellsView extends GridView implements ModelListener, AccountSearchListener {

	private final WintabGridPanel wintab;
	private final JPanel panel = new JPanel();
	private final List<CellRowPanel> rows = new ArrayList<CellRowPanel>();
	private final List<Wintab> cells = new ArrayList<Wintab>();
	private WintabViewMode viewMode = WintabViewMode.FULL;

	GridCellsView(WintabGridPanel wintab, WintabColorSchemaStyle style) {
		this.wintab = wintab;
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBackground(style.background());
		panel.setOpaque(style != WintabColorSchemaStyle.TRANSPARENT);
		if (wintab.getGrid() != null) {
			wintab.getGrid().addModelListener(this);
		}
	}

	@Override
	public Component getComponent() {
		return panel;
	}

	@Override
	public Component getViewContainer() {
		return panel;
	}

	@Override
	public void setViewMode(WintabViewMode viewMode) {
		this.viewMode = viewMode;
	}

	public WintabViewMode getViewMode() {
		return viewMode;
	}

	@Override
	public void onModelChanged(ModelEvent event) {
		if (event instanceof GridChangeEvent
			&& ((GridChangeEvent)event).getType() == WintabGridModelEvent.Type.GRID_CONFIGURATION) {
			rebuild();
		}
	}

	/** One row for each cell the grid model built, in the order of its configuration. */
	void rebuild() {
		clearRows();
		if (!(wintab.getGrid() instanceof WintabGridModel)) {
			return;
		}
		WintabGridModel model = (WintabGridModel)wintab.getGrid();
		ExportablePosition config = model.getCurrentConfig();
		if (config != null && config.getLayout() != null) {
			for (IWintabGridCellConfiguration cell : config.getLayout().getCells()) {
				Wintab child = model.getWintab(cell);
				if (child == null) {
					continue;
				}
				CellRowPanel row = new CellRowPanel(child, cell);
				row.add(child.getTabable().getComponent());
				rows.add(row);
				cells.add(child);
				panel.add(row);
			}
		}
		panel.revalidate();
		panel.repaint();
	}

	/** Does the action to the owner of each cell. */
	void forEachCell(WintabAction action) {
		for (Wintab cell : cells) {
			action.apply(cell);
		}
	}

	public void applyFont(Font font) {
		forEachCell(new FontApplier(this, font));
	}

	public void reset() {
		forEachCell(new ResetAction(this));
	}

	private void clearRows() {
		for (CellRowPanel row : rows) {
			row.destroy();
		}
		rows.clear();
		cells.clear();
		panel.removeAll();
	}

	@Override
	public void destroy() {
		if (wintab.getGrid() != null) {
			wintab.getGrid().removeModelListener(this);
		}
		clearRows();
	}
}
