package jtable.basic;

/**
 * Settings of the automatic sizing of table columns.
 */
public final class AutoResizeTableColumns {
    /** What a column is made wide enough for. */
    public enum Mode {
        /** The header and every cell. */
        DEFAULT,
        /** The cells only. */
        CONTENT
    }

    private AutoResizeTableColumns() {
    }
}
