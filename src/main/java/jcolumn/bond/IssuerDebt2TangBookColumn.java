package jcolumn.bond;

import java.util.List;

import feature.company.issuer.IssuerFundamentals;

import jclient.ClientApp;
import jclient.record.MarketDataUnit;

import jcolumn.Layout;

import trader.common.tag.TagType;

/**
 * Bond universe column that displays debt-to-tangible-book fundamentals.
 */
public class IssuerDebt2TangBookColumn extends IssuerFundamentalsColumn {

    private static final List<MarketDataUnit> marketDataUnits = toUnitList(new MarketDataUnit[]{MarketDataUnit.ISSUER_FUNDAMENTALS_DEBT_TO_TANGIBLE_BOOK});

    public IssuerDebt2TangBookColumn() {
        super(457, 1102);
    }

    /**
     * Configures tooltips and header labels for the column.
     */
    @Override
    public void configure(ClientApp app, Layout layout, int columnId) {
        // The columnId argument is ignored in favour of this column's own id.
        super.configure(app, layout, this.getId());
        this.setHeader(TagType.ISSUER_DEBT_TO_TANGIBLE_BOOK.getText());
        this.setTooltip(TagType.ISSUER_DEBT_TO_TANGIBLE_BOOK_TIP.getText());
    }

    /**
     * Formats the debt-to-tangible-book value.
     */
    @Override
    protected String formatValue(IssuerFundamentals fundamentals) {
        // Formats the computed ratio, so a failed division shows the formatted Double.MAX_VALUE.
        return formatNumber(this.rawValue(fundamentals));
    }

    /**
     * Computes the debt-to-tangible-book ratio.
     */
    @Override
    protected double rawValue(IssuerFundamentals fundamentals) {
        // Debt over tangible book, e.g. 300 over 100 gives 3.0. A zero or invalid tangible book
        // yields Double.MAX_VALUE via safeDivide.
        return IssuerFundamentalsColumn.safeDivide(fundamentals.getDebtOutstanding(), fundamentals.getTangibleBookValue());
    }

    /**
     * Returns the market data units supported by this column.
     */
    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }
}
