package jcolumn.composite;

/**
 * A key that marks what kind of control a composite cell holds.
 */
public class ControlKey {

    private final String key;

    protected ControlKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return key;
    }
}
