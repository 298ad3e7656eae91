package jcolumn.bond;

import java.util.List;

import feature.company.issuer.IssuerFundamentals;

import jclient.ClientApp;
import jclient.record.MarketDataUnit;

import jcolumn.Layout;

import ji18n.Language;

import trader.common.tag.TagType;

/**
 * Bond universe column that displays book value fundamentals.
 */
public class IssuerBookValueColumn extends IssuerFundamentalsColumn {

    /**
     * One shared single-element unit list for all instances. getMarketDataUnits returns this same
     * list on every call.
     */
    private static final List<MarketDataUnit> marketDataUnits = toUnitList(new MarketDataUnit[]{MarketDataUnit.ISSUER_FUNDAMENTALS_BOOK_VALUE});

    public IssuerBookValueColumn() {
        super(411, 1096);
    }

    /**
     * Configures tooltips and header labels for the column.
     */
    @Override
    public void configure(ClientApp app, Layout layout, int columnId) {
        // The columnId argument is not used; the base column is configured with this column's own
        // id.
        super.configure(app, layout, this.getId());
        this.setHeader(TagType.ISSUER_BOOK_VALUE.getText());
        this.setTooltip(Language.get("Issuer_Book_Value_Tip"));
    }

    /**
     * Formats the book value value.
     */
    @Override
    protected String formatValue(IssuerFundamentals fundamentals) {
        // Shows the fundamentals' own text rather than formatNumber. rawValue still feeds the sort
        // order.
        return fundamentals.getBookValueText();
    }

    /**
     * Extracts the raw book value value.
     */
    @Override
    protected double rawValue(IssuerFundamentals fundamentals) {
        return fundamentals.getBookValue();
    }

    /**
     * Returns the market data units supported by this column.
     */
    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }
}
