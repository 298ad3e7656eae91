package jcolumn.quotedetails;

import jclient.AppContext;
import jclient.Position;
import jclient.record.KeepAlivePreference;

import jcolumn.Columns;
import jcolumn.CompanyTickerModel;
import jcolumn.Layout;
import jcolumn.TickerColumn;
import jcolumn.TickerColumns;

/**
 * A column of the quote details panel that shows several ticker columns in one cell. The
 * columns are set once by id and bound to the layout the column is initialized in.
 */
public abstract class AbstractQuoteDetailsColumn extends TickerColumn implements QuoteDetailsColumnGroup {

    /** The application's context, handed in by init; static code of the columns reads it too. */
    private static AppContext appContext;
    private transient Layout detailsLayout;
    private int layoutIndex;
    private TickerColumns columns;

    protected AbstractQuoteDetailsColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }

    /** Binds the column to the application and its layout, at its place in the layout. */
    public void init(AppContext context, Layout layout, int index) {
        appContext = context;
        this.detailsLayout = layout;
        this.layoutIndex = index;
        setLayout(layout);
    }

    public static AppContext appContext() {
        return appContext;
    }

    public Layout layout() {
        return detailsLayout;
    }

    public int layoutIndex() {
        return layoutIndex;
    }

    /** Sets the columns the cell shows, in order. */
    public void setColumnIds(Integer... ids) {
        int[] values = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            values[i] = ids[i];
        }
        columns = new TickerColumns(values);
    }

    /** Sets the columns only when none are set yet. */
    public void setColumnIdsOnce(Integer... ids) {
        if (columns == null) {
            setColumnIds(ids);
        }
    }

    @Override
    public Columns getColumns() {
        return getTickerColumns();
    }

    @Override
    public TickerColumns getTickerColumns() {
        if (columns == null) {
            columns = new TickerColumns();
        }
        return columns;
    }

    /** Whether a row's quote is kept alive while it is shown. */
    public KeepAlivePreference keepAlivePreference(Object row) {
        return row instanceof Position ? getKeepAlivePreference((Position) row) : KeepAlivePreference.AS_IS;
    }

    /** The yields of the row for the yield columns' text, or null when none are known. */
    protected static jclient.record.YieldData yieldContext(Object row) {
        return jcolumn.AbstractYieldColumn.yieldsOf(row);
    }

    /** Where a popup of the cell opens, relative to the cell. */
    public java.awt.Point getDefaultOffset() {
        return new java.awt.Point(0, 0);
    }

    /** Whether the column was visible when last rendered. */
    public boolean isVisibleFlag() {
        return true;
    }

    /** Whether the cell has a detail view. */
    public boolean hasDetail() {
        return true;
    }

    /** The tag describing the column in headers and menus; none by default. */
    public trader.common.tag.TagDescription getTagDescription() {
        return null;
    }

    /** Whether the row's contract can be shown; any row by default. */
    public boolean isContractAvailable(jclient.QuoteRow row) {
        return true;
    }

    /** Whether the cell shows the frozen state of the row's quote: when frozen data may color it. */
    public boolean showsFrozenState(jclient.QuoteRow row) {
        Object rule = getCellColoringRule(row);
        return rule instanceof jtable.basic.IColumn.CellColoringRule
                && ((jtable.basic.IColumn.CellColoringRule) rule).frozen();
    }

    /** Releases what the column holds; nothing by default. */
    public void destroy() {
    }

    /** A copy with its own column list. */
    @Override
    public Object clone() {
        AbstractQuoteDetailsColumn copy = (AbstractQuoteDetailsColumn) copy();
        copy.columns = columns == null ? null : (TickerColumns) columns.copy();
        return copy;
    }
}
