package pelbetec.selection;

/**
 * Chooses the selected items that a hotkey action acts on.
 */
public interface SelectionFilter {

    /** Accepts every item that is there. */
    SelectionFilter DEFAULT = new SelectionFilter() {
        @Override
        public boolean accept(SelectionItem item) {
            return item != null;
        }
    };

    boolean accept(SelectionItem item);
}
