package jtable.basic;

/**
 * A table that paints the highlight of its selected rows itself.
 */
public interface SelectionPaintable {
    SelectionRenderer getSelectionRenderer();

    /** @return the rows to paint as selected */
    int[] getSelectedRowsForPaint();
}
