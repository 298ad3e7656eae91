package feature.oats.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.table.AbstractTableModel;

import jcolumn.sort.ItemSource;
import jcolumn.sort.SortSpec;
import jcolumn.sort.Sorter;

import jtable.basic.MessageSink;

/**
 * The reports of one kind, as rows of the tables that show them: a table listening to the list
 * is told of each change, and the list sorts with the sorter of its first sortable table.
 */
abstract class ReportList<T> implements MessageSink<T>, ItemSource {

    private final List<T> items = new ArrayList<T>();
    private final List<AbstractTableModel> tables = new CopyOnWriteArrayList<AbstractTableModel>();

    public void addListener(AbstractTableModel table) {
        tables.add(table);
    }

    public void removeListener(AbstractTableModel table) {
        tables.remove(table);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(Object row) {
        return items.indexOf(row);
    }

    @Override
    public int addAt(int index, T row) {
        items.add(index, row);
        changed();
        return index;
    }

    @Override
    public T remove(int index) {
        T row = items.remove(index);
        changed();
        return row;
    }

    @Override
    public boolean remove(Object row) {
        boolean removed = items.remove(row);
        if (removed) {
            changed();
        }
        return removed;
    }

    @Override
    public boolean contains(Object row) {
        return items.contains(row);
    }

    @Override
    public void clear() {
        items.clear();
        changed();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public List<T> getItems() {
        return items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void sort() {
        for (AbstractTableModel table : tables) {
            if (table instanceof SortSpec && ((SortSpec) table).getSorter() != null) {
                Sorter<T> sorter = ((SortSpec) table).getSorter();
                sorter.sort(items);
                changed();
                return;
            }
        }
    }

    private void changed() {
        for (AbstractTableModel table : tables) {
            table.fireTableDataChanged();
        }
    }
}
