package pelbetec.selection;

/**
 * A window whose selection is collected for the actions of its popup menus: its items, and the
 * owner the items belong to.
 */
public interface SelectionSource {

    /** Selects nothing and has no owner. */
    SelectionSource EMPTY = new SelectionSource() {
        @Override
        public SelectionItem[] getItems() {
            return WindowGroups.EMPTY;
        }

        @Override
        public String getOwnerId() {
            return "";
        }
    };

    SelectionItem[] getItems();

    /** The id of the owner of the items, such as an account. */
    String getOwnerId();

    /** The name of the owner shown to the user; its id unless the source knows better. */
    default String getOwnerName() {
        return getOwnerId();
    }

    /** The label of the selection in menus. */
    default String label() {
        return getOwnerName();
    }
}
