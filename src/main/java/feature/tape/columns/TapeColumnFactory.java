package feature.tape.columns;

import com.ib.chart.timesales.columns.ColoredColumn;
import com.ib.chart.timesales.columns.ColumnManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes the columns of a time and sales tape by their keys.
 */
public final class TapeColumnFactory {

    /** Makes one kind of tape column. */
    abstract static class Factory {
        private final String key;

        Factory(String key) {
            this.key = key;
        }

        String getKey() {
            return key;
        }

        abstract ColoredColumn create(ColumnManager manager);
    }

    private static final Map<String, Factory> FACTORIES = new LinkedHashMap<String, Factory>();

    static {
        register(new TapeColumnFactory$Factory$3());
        register(new TapeColumnFactory$Factory$4());
        register(new TapeColumnFactory$Factory$5());
        register(new TapeColumnFactory$Factory$6());
        register(new TapeColumnFactory$Factory$7());
        register(new TapeColumnFactory$Factory$10());
        register(new TapeColumnFactory$Factory$11());
    }

    private TapeColumnFactory() {
    }

    private static void register(Factory factory) {
        FACTORIES.put(factory.getKey(), factory);
    }

    /** The keys of the columns, in the tape's order. */
    public static Iterable<String> getKeys() {
        return FACTORIES.keySet();
    }

    /** A new column of the key, taken by the manager; null for an unknown key. */
    public static ColoredColumn create(String key, ColumnManager manager) {
        final Factory factory = FACTORIES.get(key);
        if (factory == null) {
            return null;
        }
        final ColoredColumn column = factory.create(manager);
        manager.addColumn(column);
        return column;
    }
}
