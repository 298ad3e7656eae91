package elrelin;

import java.util.ArrayList;
import java.util.HashMap;

public class ColumnList extends ArrayList<IdentifiedColumn> {

    private final HashMap<Integer, IdentifiedColumn> byColumnId;

    {
        byColumnId = new HashMap<>();
    }

    /**
     * Only add and clear keep byColumnId in step with the list. A second column with the same id
     * replaces the first in the map, while both stay in the list.
     */
    @Override
    public boolean add(IdentifiedColumn timeSalesColumn) {
        byColumnId.put(timeSalesColumn.getColumnId().colId(), timeSalesColumn);
        return super.add(timeSalesColumn);
    }

    /**
     * Clears both the ArrayList and HashMap
     */
    @Override
    public void clear() {
        super.clear();
        byColumnId.clear();
    }

    /**
     * {@link ColumnIdEnum} index access.
     *
     * @param columnId column id
     * @return {@link IdentifiedColumn} that matches the given id
     */
    public IdentifiedColumn getByColumn(ColumnIdEnum columnId) {
        return getByColumnId(columnId.colId());
    }

    /**
     * Int index access.
     *
     * @param i column id
     * @return {@link IdentifiedColumn} that matches the given id
     */
    public IdentifiedColumn getByColumnId(int i) {
        // Returns null when no column was added with this id.
        return byColumnId.get(i);
    }

    /**
     * Refreshes columns in list order.
     */
    public void refreshAll() {
        int i = 0;
        for (; i < size(); ) {
            final IdentifiedColumn tsColumn = get(i);
            tsColumn.refresh();
            i++;
        }
    }

    /**
     * @return the filter column of the id; null when the column of that id is none
     */
    public FilterColumn<?> find(ColumnIdEnum columnId) {
        final IdentifiedColumn column = getByColumn(columnId);
        return column instanceof FilterColumn ? (FilterColumn<?>) column : null;
    }
}
