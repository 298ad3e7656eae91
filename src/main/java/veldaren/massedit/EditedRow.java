package veldaren.massedit;

/**
 * The row of a mass edit that a panel edits: it shows its values again once they change.
 */
public interface EditedRow {

    void refresh();
}
