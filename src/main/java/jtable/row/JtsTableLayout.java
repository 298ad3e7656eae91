package jtable.row;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jtable.basic.IColumn;
import jtable.basic.TableColumns;

/**
 * The columns of an account table, in order, under the name the layout is saved by. Hidden
 * columns stay in the layout but not in its column list; the tables hear each refresh.
 */
public abstract class JtsTableLayout extends ArrayList<IColumn> {
    private static final long serialVersionUID = 1L;

    private final transient List<Runnable> refreshListeners = new CopyOnWriteArrayList<>();

    /** @return the name the layout is saved by */
    public String getLayoutName() {
        return layoutName();
    }

    public String layoutName() {
        return getClass().getSimpleName();
    }

    /** @return the package the layout's columns are in */
    public String getPackageName() {
        return packageName();
    }

    public String packageName() {
        return getClass().getPackage().getName();
    }

    /** @return the column at the index, or null past the end */
    public IColumn columnAt(int index) {
        return index >= 0 && index < size() ? get(index) : null;
    }

    /** @return the shown columns, in order */
    public TableColumns getColumnList() {
        TableColumns columns = new TableColumns();
        for (IColumn column : this) {
            if (column.shown()) {
                columns.add(column);
            }
        }
        return columns;
    }

    public void setColumnVisible(IColumn column, boolean visible) {
        column.setShown(visible);
    }

    public void addRefreshListener(Runnable listener) {
        refreshListeners.add(listener);
    }

    public void removeRefreshListener(Runnable listener) {
        refreshListeners.remove(listener);
    }

    /** Tells the tables of the layout that its columns changed. */
    public void refresh() {
        for (Runnable listener : refreshListeners) {
            listener.run();
        }
    }
}
