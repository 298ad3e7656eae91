package jcolumn.sort;

/**
 * How the rows of a portfolio are grouped before they are sorted; the key is what the settings
 * store.
 */
public enum GroupByType {
    DEFAULT("default");

    private final String key;

    GroupByType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
