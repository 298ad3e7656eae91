package jcolumn.bond;

import java.util.List;

import feature.company.issuer.IssuerFundamentals;

import jclient.ClientApp;
import jclient.record.MarketDataUnit;

import jcolumn.Layout;

import trader.common.tag.TagType;

/**
 * Bond universe column that displays equity-to-book fundamentals.
 */
public class IssuerEquity2BookColumn extends IssuerFundamentalsColumn {

    /**
     * One shared single-element unit list, returned as-is by getMarketDataUnits.
     */
    private static final List<MarketDataUnit> marketDataUnits = toUnitList(new MarketDataUnit[]{MarketDataUnit.ISSUER_FUNDAMENTALS_EQUITY_TO_BOOK});

    public IssuerEquity2BookColumn() {
        super(454, 1100);
    }

    /**
     * Configures tooltips and header labels for the column.
     */
    @Override
    public void configure(ClientApp app, Layout layout, int columnId) {
        // The columnId argument is ignored in favour of this column's own id.
        super.configure(app, layout, this.getId());
        this.setHeader(TagType.ISSUER_EQUITY_TO_BOOK.getText());
        this.setTooltip(TagType.ISSUER_EQUITY_TO_BOOK_TIP.getText());
    }

    /**
     * Formats the equity-to-book value.
     */
    @Override
    protected String formatValue(IssuerFundamentals fundamentals) {
        // Formats the computed ratio, so a failed division shows the formatted Double.MAX_VALUE.
        return formatNumber(this.rawValue(fundamentals));
    }

    /**
     * Computes the equity-to-book ratio.
     */
    @Override
    protected double rawValue(IssuerFundamentals fundamentals) {
        // Market cap over book value, e.g. 600 over 150 gives 4.0. A zero or invalid book value
        // yields Double.MAX_VALUE.
        return IssuerFundamentalsColumn.safeDivide(fundamentals.getEquityMarketCap(), fundamentals.getBookValue());
    }

    /**
     * Returns the market data units supported by this column.
     */
    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }
}
