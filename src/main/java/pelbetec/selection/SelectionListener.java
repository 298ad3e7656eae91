package pelbetec.selection;

/**
 * Told when the selection of a window changes.
 */
public interface SelectionListener {

    void selectionChanged(OrderSelection selection);
}
