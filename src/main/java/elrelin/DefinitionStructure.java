package elrelin;

/**
 * The structure of a row's contract: a sub type hides some of the columns.
 */
public interface DefinitionStructure {

    boolean isSubType();

    /** @return true when the sub type has no value in the column */
    boolean hideColumn(ColumnIdEnum columnId);
}
