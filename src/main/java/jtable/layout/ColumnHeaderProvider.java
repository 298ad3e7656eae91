package jtable.layout;

import elrelin.ColumnIdEnum;

/**
 * A table model that names its column headers and lets them be renamed, and whose columns are
 * added, inserted and removed by id.
 */
public interface ColumnHeaderProvider {
    String getColumnHeader(int column);

    void renameHeader(String oldName, String newName);

    /** @return the title of the column's header */
    String getColumnTitle(ColumnIdEnum columnId);

    /** Appends the column. */
    void addColumn(ColumnIdEnum columnId);

    void insertColumn(ColumnIdEnum columnId, int index);

    void removeColumn(ColumnIdEnum columnId);
}
