package jcolumn;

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

    /** The ticks the column asks the scanner for under the layout. */
    public TorleRelBase[] getTickTags(Layout layout) {
        return new TorleRelBase[0];
    }
}
