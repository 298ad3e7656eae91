/*
 * Defines a right-aligned percent column that shows the quote's IB rate, negated and reduced by
 * the row's market-rule rate, to two decimals. It declares the IB-rate tick as a required source
 * so that the quote can carry that rate.
 */
package feature.yieldoptimizer.columns;

import feature.yieldoptimizer.tables.OptimizerRow;

import torlerel.GenericTick;
import torlerel.TorleRelBase;

import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.OptionQuote;
import jclient.Position;

import jcolumn.Layout;
import jcolumn.ColumnDefaults;
import jcolumn.TickSourceProvider;

import ji18n.Language;

public class IBColumn extends BaseSBLColumn implements TickSourceProvider {
    public IBColumn() {
        super( 710, 2007, ColumnDefaults.TICKER_MODEL);
        this.m_alignment = SwingConstants.RIGHT;
    }

    /**
     * The name and tooltip are assigned after super.configure, so they replace any value the
     * parent set there.
     */
    @Override
    public void configure( ClientApp app, Layout layout, int defaultPosition) {
        super.configure(app, layout, defaultPosition);
        this.m_name = Language.get( "IB_Rate");
        this.m_tooltip = Language.get( "IB_Rate_Tip");
    }

    @Override
    public Object getValue( Position branch) {
        OptimizerRow row = (OptimizerRow)branch;
        return computeRate( row, row.getMarketRuleRate());
    }

    /**
     * While rules are set, a missing quote returns null. A missing IB rate also gives null. For
     * example, IB rate -3.0 with a rule value of 0.5 formats as "2.50".
     */
    static public Object computeRate( OptimizerRow row, double mktRuleValue) {
        OptionQuote quote = getRateQuote( row);
        if (EFPBuyColumn.getCellRules() != null) {
            if (OptionQuote.isNull(quote)) {
                return null;
            }
        }

        double bid = quote.getIbRate();

        return bid != Double.MAX_VALUE
                ? TWO_DECIMAL_FORMAT.format( -bid - mktRuleValue)
                : null;
    }
    @Override
    public TorleRelBase[] getRequiredSources() {
        return new TorleRelBase[] { GenericTick.IB_RATE};
    }
}
