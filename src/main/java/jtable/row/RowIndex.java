package jtable.row;

import java.util.HashMap;
import java.util.Map;

/**
 * Rows found by key (their string form), each possibly linked to a row that stands for it
 * elsewhere.
 */
public class RowIndex {
    private final Map<String, Object> rows = new HashMap<>();
    private final Map<Object, Object> links = new HashMap<>();

    public void add(Object row) {
        rows.put(String.valueOf(row), row);
    }

    /** @return the row with the key, or null */
    public Object find(String key) {
        return rows.get(key);
    }

    public void link(Object row, Object linked) {
        links.put(row, linked);
    }

    /** @return the row linked to the row, or null */
    public Object linkOf(Object row) {
        return links.get(row);
    }
}
