package jclient.page;

import jclient.PositionModel;

import jtable.basic.BranchFlags;
import jtable.layout.LayoutConfig;

/**
 * The page settings that the order columns read, and those of a page's model.
 */
public final class PageSettings {

    private final PositionModel model;

    public PageSettings(PositionModel model) {
        this.model = model;
    }

    /**
     * A model shown inside another one (a page of a window) gets no page popup of its own.
     */
    public boolean suppressesPopups() {
        return model.getParentModel() != null;
    }

    /**
     * A grouped page shows its rows under their underlyers, so the underlyer rows (and a pair's
     * legs) are inserted into it.
     */
    public boolean insertsUnderlyers() {
        LayoutConfig config = model.getLayoutConfig();
        return config != null && config.isGrouped();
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
