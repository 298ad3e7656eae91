package jtable.row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.Position;

import jcolumn.Column;

import jtable.basic.ListRowStore;
import jtable.basic.RowCollection;
import jtable.basic.RowList;
import jtable.layout.LayoutModel;

/**
 * A tree of rows, such as the account, model and group rows of a portfolio with their positions.
 * The rows shown are the top rows and the children of expanded rows; they are what the tree holds
 * as a {@link RowCollection}. Rows are found by key, which is their string form. The columns are
 * those of the layout the tree is given.
 */
public class RowTree implements RowModel, TreeRows<Object> {
    private final List<Object> topRows = new ArrayList<>();
    private final Map<Object, List<Object>> children = new HashMap<>();
    private final Map<Object, Object> parents = new HashMap<>();
    private final Map<String, Object> byKey = new HashMap<>();
    private final Set<Object> expanded = new HashSet<>();
    private final List<Object> shown = new ArrayList<>();
    private LayoutModel layout;
    private boolean active;

    /** @return the children of the row, in order: the positions under a portfolio row */
    @SuppressWarnings("unchecked")
    public static List<Position> childrenOf(Object row) {
        return (List<Position>) (List<?>) RowModel.children(row);
    }

    @Override
    public synchronized RowList<Object> childRows(Object row) {
        List<Object> kids = children.get(row);
        return kids == null ? new RowList<>() : new RowList<>(kids);
    }

    public void setLayout(LayoutModel layout) {
        this.layout = layout;
    }

    private void track(Object row) {
        Owners.add(row, this);
        byKey.put(String.valueOf(row), row);
    }

    @Override
    public synchronized void addTopRow(Object row) {
        topRows.add(row);
        track(row);
        rebuild();
    }

    /** Adds a top row. */
    @Override
    public boolean add(Object row) {
        addTopRow(row);
        return true;
    }

    @Override
    public synchronized void add(Object parent, Object child) {
        List<Object> kids = children.get(parent);
        insert(parent, child, kids == null ? 0 : kids.size());
    }

    @Override
    public synchronized void insert(Object parent, Object child, int index) {
        List<Object> kids = children.computeIfAbsent(parent, p -> new ArrayList<>());
        kids.add(Math.max(0, Math.min(index, kids.size())), child);
        parents.put(child, parent);
        track(child);
        rebuild();
    }

    public void addChild(Object parent, Object child) {
        add(parent, child);
    }

    public void addChildRow(Object parent, Object child, int index) {
        insert(parent, child, index);
    }

    /** Puts a top row at the index of the top rows. */
    @Override
    public synchronized int addAt(int index, Object row) {
        topRows.add(Math.max(0, Math.min(index, topRows.size())), row);
        track(row);
        rebuild();
        return index;
    }

    /** @return the parent of the row, or null for a top row */
    public synchronized Object getParentRow(Object row) {
        return parents.get(row);
    }

    @Override
    public synchronized Object find(String key) {
        return byKey.get(key);
    }

    public Object getRow(String key) {
        return find(key);
    }

    @Override
    public synchronized void setExpanded(Object row, boolean expand) {
        if (expand ? expanded.add(row) : expanded.remove(row)) {
            rebuild();
        }
    }

    public synchronized boolean isExpanded(Object row) {
        return expanded.contains(row);
    }

    @Override
    public synchronized RowCollection<Object> allRows() {
        ListRowStore<Object> all = new ListRowStore<>();
        for (Object row : topRows) {
            collect(row, all, false);
        }
        return all;
    }

    /** @return every row of the tree as it is now, parents before their children */
    public List<Object> snapshot() {
        return new ArrayList<>(allRows().asList());
    }

    private void collect(Object row, List<Object> into, boolean shownOnly) {
        into.add(row);
        if (shownOnly && !expanded.contains(row)) {
            return;
        }
        List<Object> kids = children.get(row);
        if (kids != null) {
            for (Object kid : kids) {
                collect(kid, into, shownOnly);
            }
        }
    }

    private void collect(Object row, ListRowStore<Object> into, boolean shownOnly) {
        List<Object> list = new ArrayList<>();
        collect(row, list, shownOnly);
        for (Object r : list) {
            into.add(r);
        }
    }

    private void rebuild() {
        shown.clear();
        for (Object row : topRows) {
            collect(row, shown, true);
        }
    }

    /** Takes the row and its children out of the tree. */
    @Override
    public synchronized boolean remove(Object row) {
        Object parent = parents.remove(row);
        boolean removed = parent == null ? topRows.remove(row) : children.get(parent).remove(row);
        if (removed) {
            forget(row);
            rebuild();
        }
        return removed;
    }

    private void forget(Object row) {
        List<Object> kids = children.remove(row);
        if (kids != null) {
            for (Object kid : kids) {
                parents.remove(kid);
                forget(kid);
            }
        }
        expanded.remove(row);
        byKey.remove(String.valueOf(row));
        Owners.remove(row);
    }

    @Override
    public synchronized Object remove(int index) {
        Object row = shown.get(index);
        remove(row);
        return row;
    }

    @Override
    public synchronized void clear() {
        for (Object row : allRows()) {
            Owners.remove(row);
        }
        topRows.clear();
        children.clear();
        parents.clear();
        byKey.clear();
        expanded.clear();
        shown.clear();
    }

    @Override
    public synchronized int size() {
        return shown.size();
    }

    @Override
    public synchronized Object get(int index) {
        return shown.get(index);
    }

    @Override
    public synchronized int indexOf(Object row) {
        return shown.indexOf(row);
    }

    @Override
    public synchronized boolean contains(Object row) {
        return shown.contains(row);
    }

    @Override
    public synchronized Iterator<Object> iterator() {
        return new ArrayList<>(shown).iterator();
    }

    @Override
    public synchronized List<Object> asList() {
        return new ArrayList<>(shown);
    }

    @Override
    public void activate() {
        active = true;
    }

    @Override
    public void deactivate() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void destroy() {
        deactivate();
        clear();
    }

    @Override
    public int getColumnCount() {
        return layout == null ? 0 : layout.getColumnCount();
    }

    @Override
    public Column getColumn(int column, int row) {
        return layout == null ? null : layout.getColumn(column, row);
    }
}
