package jtable.row;

/**
 * The item that fills in the cells of a grouped row, as the row factories create it: a
 * {@link jtable.rowitem.RowItem} under the name that the row models of this package use.
 */
public abstract class RowItem extends jtable.rowitem.RowItem {
}
