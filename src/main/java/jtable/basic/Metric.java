package jtable.basic;

/**
 * A value measured for each row of a table, such as a fundamentals figure.
 */
public class Metric {
    private final String name;
    private boolean enabled;

    public Metric(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return name;
    }
}
