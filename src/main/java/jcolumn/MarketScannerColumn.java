package jcolumn;

import java.util.Comparator;

import jcolumn.sort.SortSpec;

import torlerel.TorleRelBase;

/**
 * A column fed by a market scanner: it names the ticks it needs from the layout's settings.
 */
public class MarketScannerColumn extends TickerColumn {

    public MarketScannerColumn(int id, int fieldCode, CompanyTickerModel category) {
        super(id, fieldCode, category);
    }

    public MarketScannerColumn(int id, int fieldCode) {
        this(id, fieldCode, ColumnDefaults.DEFAULT);
    }

    /** The comparator rows are sorted with; the base sorts by the column's values. */
    public Comparator getSortComparator(SortSpec spec) {
        return getComparator(spec);
    }

    /** The ticks the column asks the scanner for under the layout. */
    public TorleRelBase[] getTickTags(Layout layout) {
        return new TorleRelBase[0];
    }
}
