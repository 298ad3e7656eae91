package jcolumn.sort;

/**
 * A row a registry keeps track of while it is shown.
 */
public class TrackedRow {

    private final Object row;
    private boolean active = true;

    public TrackedRow(Object row) {
        this.row = row;
    }

    public Object getRow() {
        return row;
    }

    public boolean isActive() {
        return active;
    }

    public void deactivate() {
        active = false;
    }
}
