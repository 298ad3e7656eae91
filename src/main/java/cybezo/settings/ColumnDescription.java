package cybezo.settings;

/**
 * A column a time and sales table may show: its id and the language key of its name.
 */
public class ColumnDescription {

    private final int id;
    private final String nameKey;

    public ColumnDescription(int id, String nameKey) {
        this.id = id;
        this.nameKey = nameKey;
    }

    public int getId() {
        return id;
    }

    public String getNameKey() {
        return nameKey;
    }

    @Override
    public String toString() {
        return nameKey;
    }
}
