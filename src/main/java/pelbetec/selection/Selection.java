package pelbetec.selection;

/**
 * A selection that page actions hand on: the items selected.
 */
public interface Selection {

    SelectionItem[] getItems();
}
