package jcolumn;

/**
 * The market data columns of a layout.
 */
public class TickerColumns extends Columns {

    /** Every ticker column known so far, by id. */
    public static final TickerColumns ALL = new TickerColumns() {
        @Override
        public Column byId(int id) {
            Column column = super.byId(id);
            return column != null ? column : addById(id);
        }
    };

    /** Creates ticker columns by id. */
    public static final Registry REGISTRY = new Registry();

    public TickerColumns() {
    }

    public TickerColumns(int... ids) {
        super(ids);
    }

    @Override
    protected Columns newInstance() {
        return new TickerColumns();
    }

    public static class Registry {

        Registry() {
        }

        /** A new column of the given id, not attached to any layout. */
        public Column create(int id) {
            return newColumn(id);
        }
    }
}
