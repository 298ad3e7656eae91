package elrelin;

/**
 * One row of a {@link DefinitionModel}: its name, its structure and the text of each column.
 */
public interface DefinitionRow {

    /** The row that stands for no row. */
    DefinitionRow NONE = new DefinitionRow() {
        @Override
        public String name() {
            return "";
        }

        @Override
        public DefinitionStructure structure() {
            return null;
        }

        @Override
        public Object text(ColumnIdEnum columnId, boolean reverse) {
            return "";
        }
    };

    static boolean isNone(DefinitionRow row) {
        return row == null || row == NONE;
    }

    String name();

    /** @return the structure of the row's contract, or null */
    DefinitionStructure structure();

    /**
     * @param reverse true when expiries are shown as last trading days
     * @return the row's value in the column
     */
    Object text(ColumnIdEnum columnId, boolean reverse);
}
