package jclient.popup;

/**
 * How a sort menu item sorts: ascending, continuing ascending or descending, over all groups or
 * only the selected row's group, or switching sorting off.
 */
public enum SortType {
    ASCENDING,
    ASCENDING_CONTINUOUS,
    DESCENDING_CONTINUOUS,
    ALL_GROUP,
    THIS_GROUP,
    DEACTIVATE;

    /**
     * @return true for the type that switches sorting off
     */
    public boolean deactivate() {
        return this == DEACTIVATE;
    }

    /**
     * @return true for the type that sorts only the selected row's group
     */
    public boolean thisGroup() {
        return this == THIS_GROUP;
    }

    /**
     * @return true for the descending type
     */
    public boolean isDescending() {
        return this == DESCENDING_CONTINUOUS;
    }
}
