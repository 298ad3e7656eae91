package lannovio;

import jclient.ClientApp;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

import jtable.layout.ColumnMode;

import trader.common.data.table.ColumnList;
import trader.common.data.table.ColumnTableModel;

/**
 * Depth table model
 *
 */
public class BookTableModel extends ColumnTableModel
{
    /** True if column order is reversed */
    private boolean reversed;

    /** True if column order is reversed */
    public boolean isReversed () {return reversed;}

    /** Specifies if column order is reversed */
    public void setReversed (boolean flag) {reversed = flag;}

    /** Creates quote table model
     *
     * @param layout layout of the table columns
     * @param mode table column display mode
     * @param reversedFlag if true the table column orders is considered reversed
     */
    public BookTableModel(Layout layout, ColumnMode mode,
        boolean reversedFlag)
    {
        super(layout, mode);

        // This must be set before rebuildColumns, because createColumns reads it.
        reversed = reversedFlag;

        rebuildColumns();
    }
    
    /**
     * Primary columns come first, then secondary ones. Only primary columns pass the filter. Order
     * is reversed only when the flag is set and the layout is mirrored, e.g. [A,B,C] becomes
     * [C,B,A].
     */
    @Override
    protected ColumnList
    createColumns (ClientApp context, Layout layout)
    {
        ColumnList result =
            new ColumnList();

        boolean needLoadRow = false;
        // getFilter creates a default filter when none is set, so this is never null.
        BookFilter filter = getFilter();

        if (getMode() == ColumnMode.PRIMARY ||
            getMode() == ColumnMode.BOTH)
        {
            Columns columns =
                layout.getPrimaryColumns();

            if (reversed && layout.isMirrored())
            {
                for (int i = columns.size() - 1; i > -1; i--)
                {
                    Column column = columns.getColumn(i);

                    boolean columnForbidden =
                        filter.isExcluded(column);

                    if (!columnForbidden)
                    {
                        result.add(
                            createColumn(context, column, layout));

                        // Excluded columns don't count toward the row load request.
                        needLoadRow |= Layout.needsRowLoad(column);
                    }
                }
            }
            else
            {
                for (int i = 0; i < columns.size(); i++)
                {
                    Column column = columns.getColumn(i);
                    boolean columnForbidden = filter.isExcluded(column);

                    if (!columnForbidden)
                    {
                        result.add(
                            createColumn(context, column, layout));

                        needLoadRow |= Layout.needsRowLoad(column);
                    }
                }
            }
        }

        if (getMode() == ColumnMode.SECONDARY ||
            getMode() == ColumnMode.BOTH)
        {
            Columns colChain =
                layout.getSecondaryColumns();

            if (reversed && layout.isMirrored())
            {
                for (int i = colChain.size() - 1; i > -1; i--)
                {
                    Column column = colChain.getColumn(i);

                    // Secondary columns are never filtered.
                    result.add(createColumn(context, column, layout));

                    needLoadRow |= Layout.needsRowLoad(column);
                }
            }
            else
            {
                for (int i = 0; i < colChain.size(); i++)
                {
                    Column column = colChain.getColumn(i);
                    result.add(
                        createColumn(context, column, layout));

                    needLoadRow |= Layout.needsRowLoad(column);
                }
            }

        }

        // At most one row load request per rebuild, made only if an added column needs it.
        if (needLoadRow)
        {
            context.requestRowLoad();
        }

        return result;
    }

    /** Book filter controls orders and bids availability */
    private BookFilter filter;

    /** Returns book filter with orders and bids availability options
     * @return filter with available orders and bids
     */
    public BookFilter getFilter ()
    {
        if (filter == null) filter = new BookFilter();

        return filter;
    }

    /** Sets the filter.
     * @param filter new filter that controls orders and bids availability
     */
    public void setFilter (BookFilter filter)
    {
        // Columns are rebuilt at once. A null filter is replaced by a default one on the next
        // getFilter call.
        this.filter = filter;

        rebuildColumns();
    }
}
