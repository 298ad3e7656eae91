package jcolumn.bond;

import java.util.List;

import javax.swing.SwingConstants;

import feature.company.issuer.IssuerFundamentals;

import jclient.ClientApp;
import jclient.record.MarketDataUnit;

import jcolumn.Layout;

import ji18n.Language;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * Bond universe column that displays equity market cap fundamentals.
 */
public class IssuerEquityMarketCapColumn extends IssuerFundamentalsColumn {

    /**
     * One shared single-element unit list, returned as-is by getMarketDataUnits.
     */
    private static final List<MarketDataUnit> marketDataUnits = toUnitList(new MarketDataUnit[]{MarketDataUnit.ISSUER_FUNDAMENTALS_EQUITY_MARKET_CAP});

    public IssuerEquityMarketCapColumn() {
        super(409, 1093);
    }

    /**
     * Configures tooltips and header labels for the column.
     */
    @Override
    public void configure(ClientApp app, Layout layout, int columnId) {
        // The columnId argument is ignored in favour of this column's own id.
        super.configure(app, layout, this.getId());
        Log[] guards = IssuerFundamentalsColumn.getGuard();
        this.setHeader(TagType.ISSUER_EQUITY_MARKET_CAP.getText());
        this.setTooltip(Language.get("Issuer_Equity_Market_Cap_Tip"));
        // Repeats the alignment value the base configure already applied.
        this.setAlignment(SwingConstants.RIGHT);
        if (guards == null) {
            // Only when the shared column guard is null does Log receive a one-element guard
            // array. The column guard itself is left unchanged here.
            Log.setGuard(new Log[1]);
        }
    }

    /**
     * Formats the market cap value for display.
     */
    @Override
    protected String formatValue(IssuerFundamentals fundamentals) {
        // Shows the fundamentals' own text; sorting uses rawValue instead.
        return fundamentals.getEquityMarketCapText();
    }

    /**
     * Provides the raw equity market cap value.
     */
    @Override
    protected double rawValue(IssuerFundamentals fundamentals) {
        return fundamentals.getEquityMarketCap();
    }

    /**
     * Returns the market data units consumed by this column.
     */
    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return marketDataUnits;
    }
}
