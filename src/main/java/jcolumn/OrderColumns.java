package jcolumn;

/**
 * The order columns of a layout. They are held as ticker columns too, since tables read a
 * layout's columns as either.
 */
public class OrderColumns extends TickerColumns {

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
