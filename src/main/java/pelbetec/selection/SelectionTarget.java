package pelbetec.selection;

/**
 * The component a selection is taken from, such as a table: it makes the items of the rows
 * selected in it, and gets the focus back when a hotkey action is done.
 */
public interface SelectionTarget {

    /** The items of the selected rows, made for the provider that asks. */
    SelectionItem[] getSelections(SelectionProvider source);

    /** The first selected row, or -1 when none is. */
    int getSelectedRow();

    boolean hasFocus();

    void requestFocus();
}
