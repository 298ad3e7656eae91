package jtable.overline;

import javax.swing.table.TableColumnModel;

import jtable.basic.Environment;
import jtable.basic.IColumn;
import jtable.basic.TableView;

/**
 * The overlines of one type over the rows of a table: which rows are overlined, and the component
 * drawn over each of them.
 *
 * @param <R> the row type
 */
public interface OverlineModel<R> {
    OverlineDataType getDataType();

    /** @return the number of overlined rows */
    int count();

    boolean isOverlined(R row);

    void setOverlined(R row, boolean overlined);

    /** @return the row's component, or null if it has none */
    OverlineComponent getComponent(Environment<R> rows, R row);

    /** @return the row's component, made if it has none yet */
    OverlineComponent obtainComponent(Environment<R> rows, R row);

    void disposeComponent(R row);

    /** @return true if the component is one of this model's */
    boolean isManaged(OverlineComponent component);

    /** Destroys a component of this type that the model no longer holds. */
    void destroyOrphan(OverlineComponent component);

    OverlineLayout getLayout(TableView<R> table, Environment<R> rows, TableColumnModel columns);

    void rowAdded(int index, R row);

    void rowRemoved(int index, R row);

    void rowsChanged(int firstRow, int lastRow);

    void reset();

    default String getColumnTitle(IColumn column) {
        return column.getHeaderText();
    }
}
