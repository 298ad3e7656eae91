package trader.common.data.table;

/**
 * A column of a table as its settings know it: by its id.
 */
public class ColumnSpec {

    private final int id;

    public ColumnSpec(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
