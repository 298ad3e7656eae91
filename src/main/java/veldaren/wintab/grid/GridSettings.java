package veldaren.wintab.grid;

/**
 * The settings of a grid: its id (settings of one id come from the same defaults), the
 * configuration of its cells, and whether they changed since they were stored.
 */
public class GridSettings {

	private final int id;
	private ExportablePosition configuration;
	private final ColumnModel columnModel = new ColumnModel();
	private boolean changed;

	public GridSettings(int id, ExportablePosition configuration) {
		this.id = id;
		this.configuration = configuration;
	}

	public int getId() {
		return id;
	}

	public ExportablePosition getConfiguration() {
		return configuration;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	/** The cells of the grid's columns, which refresh writes into the configuration. */
	public ColumnModel getColumnModel() {
		return columnModel;
	}

	/**
	 * The cells of the grid's columns: a column holds the cell of the configuration until another
	 * is set; refresh writes the cells set into the configuration, which then counts as changed
	 * where that alters it.
	 */
	public class ColumnModel {
		private final java.util.Map<Integer, IWintabGridCellConfiguration> cells = new java.util.TreeMap<Integer, IWintabGridCellConfiguration>();

		/** The cell of the column, or null where the column is empty. */
		public IWintabGridCellConfiguration getCell(int column) {
			if (cells.containsKey(column)) {
				return cells.get(column);
			}
			IWintabGridCellConfiguration[] layout = configuration.getLayout().getCells();
			return column < layout.length && layout[column] != IWintabGridCellConfiguration.EMPTY ? layout[column] : null;
		}

		public void setCell(int column, IWintabGridCellConfiguration cell) {
			cells.put(column, cell);
		}

		public void refresh() {
			IWintabGridCellConfiguration[] layout = configuration.getLayout().getCells();
			int size = layout.length;
			for (int column : cells.keySet()) {
				size = Math.max(size, column + 1);
			}
			IWintabGridCellConfiguration[] next = java.util.Arrays.copyOf(layout, size);
			for (int i = layout.length; i < size; i++) {
				next[i] = IWintabGridCellConfiguration.EMPTY;
			}
			for (java.util.Map.Entry<Integer, IWintabGridCellConfiguration> e : cells.entrySet()) {
				next[e.getKey()] = e.getValue() == null ? IWintabGridCellConfiguration.EMPTY : e.getValue();
			}
			ExportablePosition refreshed = new ExportablePosition(new ExportablePosition.Layout(next));
			if (!refreshed.equals(configuration)) {
				configuration = refreshed;
				changed = true;
			}
		}
	}
}
