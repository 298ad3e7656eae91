package jcolumn;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Ordered set of the columns of a layout. Columns are found by id; a column added by id is
 * created from the column built earlier with that id. Hidden columns stay in the set, so that
 * values can be read and sorted, but are not shown.
 */
public class Columns extends Vector<Column> {

    private final Set<Integer> hiddenIds = new HashSet<Integer>();

    public Columns() {
    }

    public Columns(int... ids) {
        for (int id : ids) {
            addColumn(id);
        }
    }

    /** A new column for the id: a copy of the known column, or a plain column when none is. */
    static Column newColumn(int id) {
        Column column = Column.createById(id);
        return column != null ? column : new Column(id, new ControlFlags(ColumnDefaults.DEFAULT));
    }

    public Columns copy() {
        Columns copy = newInstance();
        for (Column column : this) {
            copy.add(column.copy());
        }
        copy.hiddenIds.addAll(hiddenIds);
        return copy;
    }

    /** An empty set of the same kind. */
    protected Columns newInstance() {
        return new Columns();
    }

    /** Replaces the content of this set with copies of the columns of the other one. */
    public void copyFrom(Columns other) {
        removeAllElements();
        hiddenIds.clear();
        for (Column column : other) {
            add(column.copy());
        }
        hiddenIds.addAll(other.hiddenIds);
    }

    public Column columnAt(int index) {
        return index < 0 || index >= size() ? null : get(index);
    }

    public Column findById(int id) {
        for (Column column : this) {
            if (column.getId() == id) {
                return column;
            }
        }
        return null;
    }

    public Column findColumn(int id) {
        return findById(id);
    }

    public Column byId(int id) {
        return findById(id);
    }

    public Column columnById(int id) {
        return findById(id);
    }

    /**
     * The column with the given id; callers that walk the set by position pass an index, which
     * is used when no column has that id.
     */
    public Column getColumn(int id) {
        Column column = findById(id);
        return column != null ? column : columnAt(id);
    }

    public boolean containsId(int id) {
        return findById(id) != null;
    }

    public boolean contains(int id) {
        return containsId(id);
    }

    public boolean supports(int id) {
        return containsId(id);
    }

    public boolean containsColumn(int id) {
        return containsId(id);
    }

    public int indexOf(int id) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfColumn(int id) {
        return indexOf(id);
    }

    /** Adds the column with the given id unless the set holds it; returns that column. */
    public Column addById(int id) {
        Column column = findById(id);
        if (column == null) {
            column = newColumn(id);
            add(column);
        }
        hiddenIds.remove(id);
        return column;
    }

    public Column addColumn(int id) {
        return addById(id);
    }

    public Column add(int id) {
        return addById(id);
    }

    /** Adds the column of the id at the index, or moves it there when the set holds it. */
    public Column addColumn(int id, int index) {
        Column column = addById(id);
        moveColumn(column, index);
        return column;
    }

    public Column include(int id) {
        return addById(id);
    }

    /** Replaces the set by the columns of the ids; with unique set, repeated ids are added once. */
    public void setColumns(int[] ids, boolean unique) {
        removeAllElements();
        addColumns(ids, unique);
    }

    public void showColumn(int id) {
        addById(id);
    }

    /** Adds the column for its values only: it is kept in the set but not shown. */
    public Column addHiddenColumn(int id) {
        Column column = findById(id);
        if (column == null) {
            column = newColumn(id);
            add(column);
            hiddenIds.add(id);
        }
        return column;
    }

    public boolean isHidden(int id) {
        return hiddenIds.contains(id);
    }

    /** Shows or hides the column with the given id, adding it when it is missing. */
    public void setVisible(int id, boolean visible) {
        if (visible) {
            addById(id);
        } else if (containsId(id)) {
            hiddenIds.add(id);
        }
    }

    /** Shows or hides every column of the set. */
    public void setVisible(boolean visible) {
        hiddenIds.clear();
        if (!visible) {
            for (Column column : this) {
                hiddenIds.add(column.getId());
            }
        }
    }

    /** The shown columns, in order. */
    public List<Column> visibleColumns() {
        List<Column> list = new ArrayList<Column>();
        for (Column column : this) {
            if (!hiddenIds.contains(column.getId())) {
                list.add(column);
            }
        }
        return list;
    }

    /** Adds the columns of the given ids in order; with unique set, ids already held are skipped. */
    public void addColumns(int[] ids, boolean unique) {
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            if (unique) {
                addById(id);
            } else {
                add(newColumn(id));
            }
        }
    }

    public void appendAll(Columns other) {
        for (Column column : other) {
            if (!contains(column)) {
                add(column);
            }
        }
    }

    /** Adds every column the layout offers that this set lacks. */
    public void fill(Layout layout) {
        for (Column column : layout.getAvailableColumns()) {
            if (!containsId(column.getId())) {
                add(column.copy());
            }
        }
    }

    public boolean removeById(int id) {
        Column column = findById(id);
        hiddenIds.remove(id);
        return column != null && remove(column);
    }

    public boolean removeColumn(int id) {
        return removeById(id);
    }

    public void removeByIds(int[] ids) {
        for (int id : ids) {
            removeById(id);
        }
    }

    /** True when the column of the id may be added: it is not in the set yet. */
    public boolean canAdd(int id) {
        return !containsId(id);
    }

    /** A new column of the id, not yet in the set. */
    public Column createColumn(int id) {
        return newColumn(id);
    }

    /** Inserts the column at the index, or appends it past the end. */
    public void add(Column column, int index) {
        add(Math.max(0, Math.min(index, size())), column);
    }

    public void moveColumn(Column column, int index) {
        if (remove(column)) {
            add(Math.max(0, Math.min(index, size())), column);
        }
    }

    public void moveColumn(int id, int index) {
        Column column = findById(id);
        if (column != null) {
            moveColumn(column, index);
        }
    }

    public void setWidth(int id, int width) {
        Column column = findById(id);
        if (column != null) {
            column.setWidth(width);
        }
    }

    public int[] ids() {
        int[] ids = new int[size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = get(i).getId();
        }
        return ids;
    }

    /**
     * Records the chosen attributes of every column, keyed by the column id and attribute name,
     * so two snapshots can be compared.
     */
    public synchronized jutils.ChangeSet snapshot(ColumnAttributes attributes) {
        jutils.ChangeSet changes = new jutils.ChangeSet();
        for (int i = 0; i < size(); i++) {
            Column column = get(i);
            String key = String.valueOf(column.getId());
            if (attributes.has(ColumnAttributes.ORDER_BIT)) {
                changes.add(key + ".index", Integer.valueOf(i));
            }
            if (attributes.has(ColumnAttributes.WIDTH_BIT)) {
                changes.add(key + ".width", Integer.valueOf(column.getWidth()));
            }
            if (attributes.has(ColumnAttributes.VISIBILITY_BIT)) {
                changes.add(key + ".hidden", Boolean.valueOf(isHidden(column.getId())));
            }
            if (attributes.has(ColumnAttributes.ALIGNMENT_BIT)) {
                changes.add(key + ".alignment", Integer.valueOf(column.getAlignment()));
            }
        }
        return changes;
    }

    @Override
    public synchronized void removeAllElements() {
        super.removeAllElements();
        hiddenIds.clear();
    }
}
