package jcolumn.bond;

import java.util.List;

import feature.company.issuer.IssuerFundamentals;

import jclient.ClientApp;
import jclient.record.MarketDataUnit;

import jcolumn.Layout;

import trader.common.tag.TagType;

/**
 * Bond universe column that displays debt-to-book fundamentals.
 */
public class IssuerDebt2BookColumn extends IssuerFundamentalsColumn {

    /**
     * One shared single-element unit list, returned as-is by getMarketDataUnits.
     */
    private static final List<MarketDataUnit> marketDataUnits = toUnitList(new MarketDataUnit[]{MarketDataUnit.ISSUER_FUNDAMENTALS_DEBT_TO_BOOK});

    public IssuerDebt2BookColumn() {
        super(456, 1098);
    }

    /**
     * Configures tooltips and header labels for the column.
     */
    @Override
    public void configure(ClientApp app, Layout layout, int columnId) {
        // The columnId argument is ignored in favour of this column's own id.
        super.configure(app, layout, this.getId());
        this.setHeader(TagType.ISSUER_DEBT_TO_BOOK.getText());
        this.setTooltip(TagType.ISSUER_DEBT_TO_BOOK_TIP.getText());
    }

    /**
     * Formats the debt-to-book value.
     */
    @Override
    protected String formatValue(IssuerFundamentals fundamentals) {
        // Formats the computed ratio, so a failed division shows formatNumber's rendering of
        // Double.MAX_VALUE.
        return formatNumber(this.rawValue(fundamentals));
    }

    /**
     * Computes the debt-to-book ratio.
     */
    @Override
    protected double rawValue(IssuerFundamentals fundamentals) {
        // Debt over book value, e.g. debt 300 and book 150 give 2.0. A zero or invalid operand
        // yields Double.MAX_VALUE through safeDivide, which sorts after every real ratio in
        // ascending order.
        return IssuerFundamentalsColumn.safeDivide(fundamentals.getDebtOutstanding(), fundamentals.getBookValue());
    }

    /**
     * Returns the market data units supported by this column.
     */
    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }
}
