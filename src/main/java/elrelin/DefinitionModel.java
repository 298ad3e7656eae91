package elrelin;

import java.util.List;

/**
 * What a {@link ContractInfoPanel} shows: the rows of a definition table, the columns they are
 * shown in, and the table whose columns the panel adds and removes.
 */
public interface DefinitionModel {

    /** @return the rows, one {@link DefinitionRow} each */
    List<?> columns();

    /** @return the ids of the columns, in table order */
    List<ColumnIdEnum> columnIds();

    boolean hasColumn(ColumnIdEnum columnId);

    /** @return how the value stands to the value the rows share in the column */
    ICommonFieldsSupport.CommonByValue commonValue(ColumnIdEnum columnId, Object value);

    /** @return true when a blank shared value is shown too */
    boolean allowsBlank();

    /** @return true when expiries are shown as last trading days */
    boolean isReverse();

    /** @return true when the local symbol column stays in the table */
    boolean showsLocalSymbol();

    /** @return what the rows were defined from, such as a combo */
    Object source();

    SecDefTableModel table();

    /** Called before the table's columns change. */
    void prepare();

    /** Called after the table was told of the change. */
    void finish();
}
