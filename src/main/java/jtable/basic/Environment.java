package jtable.basic;

import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;
import jtable.overline.RowChangeListener;

/**
 * The rows of a table as the overlines see them: found by index, with one overline model and one
 * row change listener per overline type.
 *
 * @param <R> the row type
 */
public interface Environment<R> {
    /** @return the row at the index, or null out of range; the column is not used */
    R getRowAt(int row, int column);

    int indexOfRow(R row);

    default int indexOf(R row) {
        return indexOfRow(row);
    }

    int getRowCount();

    void addOverline(OverlineDataType type, OverlineModel<R> overlay);

    void removeOverline(OverlineDataType type);

    void addOverlineListener(OverlineDataType type, RowChangeListener<R> listener);

    void removeOverlineListener(OverlineDataType type);
}
