package veldaren.wintab.grid;

import java.util.Arrays;

/**
 * The configuration of a grid wintab: the layout of its cells.
 */
public class ExportablePosition {

	/** The cells of a grid, in their order. */
	public static class Layout {

		private final IWintabGridCellConfiguration[] cells;

		public Layout(IWintabGridCellConfiguration... cells) {
			this.cells = cells.clone();
		}

		public IWintabGridCellConfiguration[] getCells() {
			return cells.clone();
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Layout && Arrays.equals(cells, ((Layout)o).cells);
		}

		@Override
		public int hashCode() {
			return Arrays.hashCode(cells);
		}
	}

	private final Layout layout;

	public ExportablePosition(Layout layout) {
		this.layout = layout;
	}

	public Layout getLayout() {
		return layout;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ExportablePosition && layout.equals(((ExportablePosition)o).layout);
	}

	@Override
	public int hashCode() {
		return layout.hashCode();
	}
}
