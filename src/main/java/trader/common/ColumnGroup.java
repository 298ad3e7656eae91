package trader.common;

import trader.common.tag.Tag;

/**
 * The groups of columns, by whose keys the column settings are kept.
 */
public final class ColumnGroup {

    public static final Tag ATTACHED_ORDER = new Tag("Attached_Order");

    private ColumnGroup() {
    }
}
