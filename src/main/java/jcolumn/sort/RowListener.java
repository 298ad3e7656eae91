package jcolumn.sort;

/**
 * Hears rows leave a registry.
 */
public interface RowListener {

    void rowRemoved(TrackedRow row);

    boolean isEnabled();
}
