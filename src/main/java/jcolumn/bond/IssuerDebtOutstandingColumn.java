package jcolumn.bond;

import java.util.List;

import feature.company.issuer.IssuerFundamentals;

import jclient.ClientApp;
import jclient.record.MarketDataUnit;

import jcolumn.Layout;

import ji18n.Language;

import trader.common.tag.TagType;

/**
 * Bond universe column that displays debt outstanding fundamentals.
 */
public class IssuerDebtOutstandingColumn extends IssuerFundamentalsColumn {

    /**
     * One shared single-element unit list, returned as-is by getMarketDataUnits.
     */
    private static final List<MarketDataUnit> marketDataUnits = toUnitList(new MarketDataUnit[]{MarketDataUnit.ISSUER_FUNDAMENTALS_DEBT_OUTSTANDING});

    public IssuerDebtOutstandingColumn() {
        super(410, 1094);
    }

    /**
     * Configures tooltips and header labels for the column.
     */
    @Override
    public void configure(ClientApp app, Layout layout, int columnId) {
        // The columnId argument is ignored; the base is configured with this column's own id.
        super.configure(app, layout, this.getId());
        this.setHeader(TagType.ISSUER_DEBT_OUTSTANDING.getText());
        this.setTooltip(Language.get("Issuer_Debt_Outstanding_Tip"));
    }

    /**
     * Formats the debt outstanding value.
     */
    @Override
    protected String formatValue(IssuerFundamentals fundamentals) {
        // Uses the fundamentals' own text, not formatNumber. Sorting goes through rawValue, so
        // display and sort can come from different sources.
        return fundamentals.getDebtOutstandingText();
    }

    /**
     * Provides the raw debt outstanding value.
     */
    @Override
    protected double rawValue(IssuerFundamentals fundamentals) {
        return fundamentals.getDebtOutstanding();
    }

    /**
     * Returns the market data units consumed by this column.
     */
    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }
}
