package pelbetec.selection;

/**
 * A component whose selected items a selection provider gathers; it tells its listeners when its
 * selection changes.
 */
public interface Selectable {
    SelectionItem[] getSelections();

    void addSelectionListener(SelectionListener listener);

    void removeSelectionListener(SelectionListener listener);
}
