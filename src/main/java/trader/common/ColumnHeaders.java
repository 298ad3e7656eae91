package trader.common;

import trader.common.tag.Tag;

/**
 * Headers of the columns of the order tables.
 */
public final class ColumnHeaders {

    public static final Tag SYMBOL = new Tag("Symbol");

    private ColumnHeaders() {
    }
}
