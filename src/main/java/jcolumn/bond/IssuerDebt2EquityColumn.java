/*
 * Shows an issuer's debt outstanding divided by its equity market cap as a right-aligned ratio
 * column, formatted with the shared number formatter and sorted by the raw ratio. The division
 * goes through safeDivide, so a zero or invalid input yields Double.MAX_VALUE instead of a
 * quotient.
 */
package jcolumn.bond;

import java.util.List;

import feature.company.issuer.IssuerFundamentals;

import jclient.ClientApp;
import jclient.record.MarketDataUnit;

import jcolumn.Layout;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * Bond universe column that displays debt-to-equity fundamentals.
 */
public class IssuerDebt2EquityColumn extends IssuerFundamentalsColumn {

    private static final List<MarketDataUnit> marketDataUnits = toUnitList(new MarketDataUnit[]{MarketDataUnit.ISSUER_FUNDAMENTALS_DEBT_TO_EQUITY});

    public IssuerDebt2EquityColumn() {
        super(453, 1099);
    }

    /**
     * Configures tooltips and header labels for the column.
     */
    @Override
    public void configure(ClientApp app, Layout layout, int columnId) {
        Log[] guards = IssuerFundamentalsColumn.getGuard();
        // getId() is passed instead of columnId, so the argument the caller gives is not used.
        super.configure(app, layout, this.getId());
        this.setHeader(TagType.ISSUER_DEBT_TO_EQUITY.getText());
        this.setTooltip(TagType.ISSUER_DEBT_TO_EQUITY_TIP.getText());
        // When Log.getDefault() is non-null, configuring this column replaces the shared guard
        // array with a fresh three-slot one. The guard stays non-null, so the guarded paths in the
        // other columns and the registry keep running.
        if (Log.getDefault() != null) {
            IssuerFundamentalsColumn.setGuard(new Log[3]);
        }
    }

    /**
     * Formats the debt-to-equity value.
     */
    @Override
    protected String formatValue(IssuerFundamentals fundamentals) {
        return formatNumber(this.rawValue(fundamentals));
    }

    /**
     * Computes the debt-to-equity ratio.
     */
    @Override
    protected double rawValue(IssuerFundamentals fundamentals) {
        // Example: debt 500 and market cap 250 give 2.0. A market cap of 0 gives Double.MAX_VALUE,
        // the same sort value used for issuers without fundamentals.
        return IssuerFundamentalsColumn.safeDivide(fundamentals.getDebtOutstanding(), fundamentals.getEquityMarketCap());
    }

    /**
     * Returns the market data units supported by this column.
     */
    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }
}
