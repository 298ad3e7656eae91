/*
 * Base for historical dividend columns that show one date per FundamentalsRow. Subclasses pick the
 * date in getExpiry, which drives both the formatted text (empty when there is no date) and the
 * sort order.
 */
package feature.dividends.column;

import feature.company.fundamentals.ui.FundamentalsRow;

import java.util.Comparator;

import jcolumn.sort.SortSpec;

import jutils.CalendarWrapper;

import optionmodel.Expiry;

public abstract class HistoricalDividendBaseDateColumn extends BaseHistoricalDividendColumn {
    /**
     * Holds this column so the comparator reads dates through getExpiry; the same instance is
     * returned for any SortSpec.
     */
    private final Comparator m_comparator = new HistoricalDateComparator( this );
    private static final int DEFAULT_WIDTH = 90;
    
    @Override
    public int getWidth() {
        return DEFAULT_WIDTH;
    }
    
    protected abstract Expiry getExpiry( FundamentalsRow row);

    @Override
    protected String getDisplayValue( FundamentalsRow row) {
        Expiry expiry = getExpiry( row);
        return expiry == null ? "" : CalendarWrapper.formatDate( expiry.getCalendar().getTimeInMillis());
    }

    @Override
    public Comparator getComparator( SortSpec sortSpec) {
        return m_comparator;
    }
}
