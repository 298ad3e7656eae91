package jtable.row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import jtable.basic.BranchFlags;
import jtable.basic.DesktopWindow;
import jtable.basic.RowCollection;
import jtable.basic.RowList;
import jtable.basic.TableModel2;

/**
 * A table model whose rows form a tree: top rows, each with its children, shown while their
 * parent is expanded. Rows are found by key, which is their string form.
 */
public class RowModel extends BranchFlags<Object> {
    /** The model each row was added to, so that a row's children can be found from the row alone. */
    private static final Map<Object, RowModel> OWNERS = Collections.synchronizedMap(new WeakHashMap<>());

    private final List<Object> topRows = new ArrayList<>();
    private final Map<Object, List<Object>> children = new HashMap<>();
    private final Map<Object, Object> parents = new HashMap<>();
    private final Map<String, Object> byKey = new HashMap<>();
    private final Set<Object> expanded = new HashSet<>();
    private boolean active;

    public RowModel(TableModel2 columns) {
        super(columns);
    }

    public RowModel() {
        this(new TableModel2());
    }

    /** @return the children of the row in the model it was added to, in order */
    public static RowList<Object> children(Object row) {
        RowModel model = OWNERS.get(row);
        RowList<Object> list = new RowList<>();
        if (model != null) {
            List<Object> kids = model.children.get(row);
            if (kids != null) {
                list.addAll(kids);
            }
        }
        return list;
    }

    private void track(Object row) {
        OWNERS.put(row, this);
        byKey.put(String.valueOf(row), row);
    }

    public void addTopRow(Object row) {
        topRows.add(row);
        track(row);
        rebuild();
    }

    public void add(Object parent, Object child) {
        insert(parent, child, children.containsKey(parent) ? children.get(parent).size() : 0);
    }

    /** Puts the child among the parent's children at the index, or last past the end. */
    public void insert(Object parent, Object child, int index) {
        List<Object> kids = children.computeIfAbsent(parent, p -> new ArrayList<>());
        kids.add(Math.max(0, Math.min(index, kids.size())), child);
        parents.put(child, parent);
        track(child);
        rebuild();
    }

    /** @return the parent of the row, or null for a top row */
    public Object getParent(Object row) {
        return parents.get(row);
    }

    /** @return the row whose key (string form) is the key, or null */
    public Object find(String key) {
        return byKey.get(key);
    }

    public void setExpanded(Object row, boolean expand) {
        if (expand ? expanded.add(row) : expanded.remove(row)) {
            rebuild();
        }
    }

    public boolean isExpanded(Object row) {
        return expanded.contains(row);
    }

    /** @return every row of the tree, shown or not, parents before their children */
    public RowCollection<Object> allRows() {
        DesktopWindow<Object> all = new DesktopWindow<>();
        for (Object row : topRows) {
            collect(row, all, false);
        }
        return all;
    }

    private void collect(Object row, DesktopWindow<Object> into, boolean shownOnly) {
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

    /** Makes the table rows again: the top rows and the children of expanded rows. */
    private void rebuild() {
        DesktopWindow<Object> shown = new DesktopWindow<>();
        for (Object row : topRows) {
            collect(row, shown, true);
        }
        setRows(shown);
    }

    @Override
    public void clearRows() {
        for (Object row : allRows()) {
            OWNERS.remove(row);
        }
        topRows.clear();
        children.clear();
        parents.clear();
        byKey.clear();
        expanded.clear();
        super.clearRows();
        fireTableDataChanged();
    }

    public void clear() {
        clearRows();
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void destroy() {
        clearRows();
        super.destroy();
    }
}
