package elrelin;

/**
 * Values of the definition columns.
 */
final class ColumnValues {

    private ColumnValues() {
    }

    /**
     * A value that the info grid shows makes its table column redundant; a missing or blank one
     * leaves the column in the table.
     */
    static boolean isRedundant(ColumnIdEnum columnId, Object value) {
        return !jutils.Log.isMissing(value) && !"".equals(value);
    }
}
