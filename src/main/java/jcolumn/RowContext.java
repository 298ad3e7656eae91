package jcolumn;

import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * The row a cell operation works on: the row object, its order and contract, and the column the
 * operation started from. build() freezes the context for handing on.
 */
public class RowContext
{
    /** No special handling. */
    public static final int DEFAULT = 0;
    /** The context was created for a tooltip. */
    public static final int TOOLTIP = 1;

    public final EnumColumn column;
    public final OpenOrder order;
    public final Object row;
    private final Instrument2 contract;
    private final int flags;
    private boolean built;

    public RowContext(EnumColumn column, OpenOrder order, Object row)
    {
        this.column = column;
        this.order = order;
        this.row = row;
        this.contract = order == null ? null : order.getContract();
        this.flags = DEFAULT;
    }

    public RowContext(Object row, Instrument2 contract, int flags)
    {
        this.column = null;
        this.order = null;
        this.row = row;
        this.contract = contract;
        this.flags = flags;
    }

    public RowContext build()
    {
        built = true;
        return this;
    }

    public boolean isBuilt()
    {
        return built;
    }

    public Instrument2 getContract()
    {
        return contract;
    }

    public int getFlags()
    {
        return flags;
    }

    public Object getRow()
    {
        return row;
    }
}
