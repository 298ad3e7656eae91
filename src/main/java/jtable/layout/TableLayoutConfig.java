package jtable.layout;

/**
 * How an orders table lays out its columns: the column mode, and whether the user may change it.
 */
public class TableLayoutConfig {
    private final ColumnMode mode;
    private final boolean editable;

    public TableLayoutConfig(ColumnMode mode, boolean editable) {
        this.mode = mode;
        this.editable = editable;
    }

    public ColumnMode getMode() {
        return mode;
    }

    public boolean isEditable() {
        return editable;
    }
}
