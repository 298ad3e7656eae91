package jcolumn.model;

/**
 * How a value is added to a hot list.
 */
public final class HotListValue {

    /** Where a missing neighbouring value is inserted: above or below the current entries. */
    public enum InsertMode {
        TOP,
        BOTTOM
    }

    private HotListValue() {
    }
}
