package twslaunch.veldaren;

/**
 * Lays the components out in a grid of a number of rows, column after column; see
 * {@link ColumnLayout}.
 */
public class RowLayout extends ColumnLayout {
	private final int rows;

	public RowLayout(int rows, boolean fill) {
		super(Integer.MAX_VALUE, fill);
		this.rows = Math.max(1, rows);
	}

	@Override
	protected int columnOf(int i, int n) {
		return i / rows;
	}

	@Override
	protected int rowOf(int i, int n) {
		return i % rows;
	}

	@Override
	protected int columnCount(int n) {
		return Math.max(1, (n + rows - 1) / rows);
	}
}
