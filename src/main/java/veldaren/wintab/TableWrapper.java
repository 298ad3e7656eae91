package veldaren.wintab;

/**
 * The table of a wintab window's controller: a WinTable, under the name the controllers use.
 */
public interface TableWrapper extends WinTable {
}
