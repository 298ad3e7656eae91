package trader.common.data.table;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a table, in their order.
 */
public class ColumnSpecList {

    private final List<ColumnSpec> columns = new ArrayList<>();

    public void add(ColumnSpec column) {
        columns.add(column);
    }

    public ColumnSpec get(int index) {
        return columns.get(index);
    }

    public int size() {
        return columns.size();
    }
}
