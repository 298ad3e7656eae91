package trader.common.ui;

/**
 * The actions that a content window offers on its tables.
 */
public final class TableActions {

    /** The mode of a table that offers the actions that every table has. */
    public static final int DEFAULT_MODE = 0;

    private TableActions() {
    }
}
