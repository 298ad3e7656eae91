package jtable.row;

/**
 * The row that marks the end of a group's children.
 */
public final class EndRow {
    public static final EndRow INSTANCE = new EndRow();

    private EndRow() {
    }

    @Override
    public String toString() {
        return "EndRow";
    }
}
