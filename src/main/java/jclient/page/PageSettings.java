package jclient.page;

import jtable.basic.BranchFlags;

/**
 * The page settings that the order columns read.
 */
public final class PageSettings {

    private PageSettings() {
    }

    /**
     * Order buttons show their detailed text unless the table is a single narrow column.
     *
     * @param branch the table, or null
     * @return true for the detailed text
     */
    public static boolean showsDetails(BranchFlags<?> branch) {
        return branch != null && !branch.isSingleColumn();
    }
}
