package jtable.row;

import jclient.Position;

/**
 * The row that marks the end of a group's children: an empty position row among them.
 */
public final class EndRow extends Position {
    public static final EndRow INSTANCE = new EndRow();

    private EndRow() {
    }

    @Override
    public String toString() {
        return "EndRow";
    }
}
