package cybezo.settings;

/**
 * The columns of the time and sales tape that come from its own column factory.
 */
public final class ColumnDescriptions {

    public static final ColumnDescription SYMBOL = new ColumnDescription(20, "Symbol");
    /** The national best bid and offer prices. */
    public static final ColumnDescription NBBO_PRICE = new ColumnDescription(21, "NBBO_Price");
    /** The national best bid and offer sizes. */
    public static final ColumnDescription NBBO_SIZE = new ColumnDescription(22, "NBBO_Size");

    private ColumnDescriptions() {
    }
}
