package pelbetec.selection;

/**
 * A selection provider whose selection can be cleared, as a ticket does once its order is sent.
 */
public interface ClearableSelection {

    void clearSelection();
}
