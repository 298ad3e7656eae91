package pelbetec.selection;

/**
 * Observes the selection of a provider: it is told each time the selected items change.
 */
public interface Subscription {

    void selectionChanged(SelectionProvider provider, SelectionItem[] items);
}
