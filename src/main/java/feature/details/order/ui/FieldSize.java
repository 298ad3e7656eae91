package feature.details.order.ui;

/**
 * The width of a field of the order details, in text columns.
 */
public final class FieldSize {
	public static final FieldSize DEFAULT = new FieldSize(8);

	private final int columns;

	private FieldSize(int columns) {
		this.columns = columns;
	}

	public int getColumns() {
		return columns;
	}

	/** The size of the columns. */
	public FieldSize withColumns(int columns) {
		return columns == this.columns ? this : new FieldSize(columns);
	}
}
