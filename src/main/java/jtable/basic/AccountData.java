package jtable.basic;

/**
 * Hears the rows of a {@link BranchFlags} table change, to bring their heights up to date.
 */
public interface AccountData {
    void updateRowHeights(int firstRow, int lastRow);

    void setEnabled(boolean enabled);

    /** Called by the table for the rows that changed. */
    default void rowsChanged(int firstRow, int lastRow) {
        updateRowHeights(firstRow, lastRow);
    }

    /** Row heights follow the user's preferences only while the listener is enabled. */
    default void setUseUserPreferences(boolean useUserPreferences) {
        setEnabled(useUserPreferences);
    }
}
