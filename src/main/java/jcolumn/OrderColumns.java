package jcolumn;

/**
 * The order columns of a layout.
 */
public class OrderColumns extends Columns {

    /** The order entry columns with their default settings. */
    public static final OrderColumns DEFAULT_COLUMNS = new OrderColumns(LayoutConstants.DEFAULT_COLUMN_ORDER);

    public OrderColumns() {
    }

    public OrderColumns(int... ids) {
        super(ids);
    }

    @Override
    protected Columns newInstance() {
        return new OrderColumns();
    }
}
