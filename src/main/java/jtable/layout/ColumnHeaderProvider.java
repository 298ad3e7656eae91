package jtable.layout;

/**
 * A table model that names its column headers and lets them be renamed.
 */
public interface ColumnHeaderProvider {
    String getColumnHeader(int column);

    void renameHeader(String oldName, String newName);
}
