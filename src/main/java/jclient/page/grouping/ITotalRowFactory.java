package jclient.page.grouping;

/**
 * Makes the total rows of a grouped table; its options say how groups are laid out.
 */
public interface ITotalRowFactory {

    /**
     * Layout options of row groups.
     */
    enum RowGroupOption {
        /** A group left with one row is dissolved. */
        NO_GROUP_FOR_SINGLE_ROW,
        /** No spacer row follows a group. */
        NO_SPACE_ROWS_AFTER_GROUPS
    }
}
