package cybezo.settings;

/**
 * The fields that a time and sales table can show, each with the language key of its header.
 */
public enum TimeSalesField {
    TIME("Time", false),
    PRICE("Price", true),
    SIZE("Size", true),
    EXCHANGE("Exchange", false),
    CONDITIONS("Conditions", false);

    private final String key;
    private final boolean numeric;

    TimeSalesField(String key, boolean numeric) {
        this.key = key;
        this.numeric = numeric;
    }

    public String getKey() {
        return key;
    }

    /** Whether the field holds a number, shown aligned right. */
    public boolean isNumeric() {
        return numeric;
    }
}
