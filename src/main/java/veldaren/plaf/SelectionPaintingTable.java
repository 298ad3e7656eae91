package veldaren.plaf;

/**
 * A table that tells which rows to paint as selected, which may differ from its selection model
 * while a selection is being changed.
 */
public interface SelectionPaintingTable {

	int[] getSelectedRowsForPaint();
}
