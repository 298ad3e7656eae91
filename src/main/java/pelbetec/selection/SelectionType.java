package pelbetec.selection;

/**
 * What an order selection is looked at for: any item, or the items that an order is opened for.
 */
public enum SelectionType {
    ALL {
        @Override
        public boolean matches(SelectionItem item) {
            return item != null;
        }
    },
    /** Items an order can be opened for: an order, or a contract. */
    ORDER {
        @Override
        public boolean matches(SelectionItem item) {
            return item != null && (item.hasOrder() || item.hasContract());
        }
    };

    public abstract boolean matches(SelectionItem item);
}
