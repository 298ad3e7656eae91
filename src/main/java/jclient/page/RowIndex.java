package jclient.page;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;
import jclient.Position;

/**
 * A row of a page as it stood when it changed: the position and its index in the table.
 */
public final class RowIndex {

    private final Position position;
    private final int index;

    public RowIndex(Position position, int index) {
        this.position = position;
        this.index = index;
    }

    public Position position() {
        return position;
    }

    public int index() {
        return index;
    }

    /**
     * @return the row's instrument, or null without a position
     */
    public Instrument2 instrument() {
        return position == null ? null : position.getInstrument();
    }

    /**
     * @return the account of the row
     */
    public AccountSpec accountKey() {
        return position == null ? null : position.getAccountSpec();
    }

    /**
     * @return the model the row belongs to
     */
    public Object modelKey() {
        return position == null ? null : position.model();
    }

    /**
     * @return true if the row holds the selection, which must then move with the row's data
     */
    public boolean needsRelocation() {
        return position != null && position.isSelected();
    }

    @Override
    public String toString() {
        return "RowIndex[" + index + ", " + position + "]";
    }
}
