package pelbetec.selection;

/**
 * A kind of selected item that actions check a selection for.
 */
public enum SelectionKind {
    /** Items that carry an order. */
    ORDERS {
        @Override
        public boolean matches(SelectionItem item) {
            return item != null && item.hasOrder();
        }
    },
    /** Items the user selected in a window, not handed in from outside it. */
    EXPLICIT {
        @Override
        public boolean matches(SelectionItem item) {
            return item != null && !item.isExternal();
        }
    };

    public abstract boolean matches(SelectionItem item);
}
