/*
 * Base for the EMA-family columns. Each subclass supplies a market data unit, a Formatter and
 * computeValue. This class picks the row's price, calls computeValue, caches the result, formats
 * it for display and scales it for sorting. getValue needs a tick series for the unit, an
 * instrument quote and an enabled row that, while inactive, is also in the top view. The static
 * active switch is false after class load; it changes how prices are picked and whether the
 * single-entry cache is consulted.
 */
package jcolumn.ema;

import jtable.basic.IRowsMetrics;
import jtable.basic.IColumn;
import torlerel.EmaAccumulator;
import torlerel.TorleRelBase;
import torlerel.GenericTick;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;
import jclient.record.TickSeries;

import jcolumn.ColumnDefaults;
import jcolumn.TorleRelColumn;
import jcolumn.sort.SnapshotSortableTickerColumn;

import jmarketrules.MarketRules;

import feature.market.MarketQuote;


import jutils.Log;

import trader.common.tag.TagDescription;

public abstract class EmaTickerColumn extends SnapshotSortableTickerColumn implements TorleRelColumn {

    /** How an EMA value is shown: as a price, a signed price, or a percentage. */
    public enum Formatter {
        PRICE(IRowsMetrics.MetricRange.VALUE, false, false),
        PRICE_WITH_SIGN(IRowsMetrics.MetricRange.VALUE, true, false),
        PERCENTAGE(IRowsMetrics.MetricRange.PCT, true, true);

        private final IRowsMetrics.MetricRange range;
        private final boolean signed;
        private final boolean percent;

        Formatter(IRowsMetrics.MetricRange range, boolean signed, boolean percent) {
            this.range = range;
            this.signed = signed;
            this.percent = percent;
        }

        public IRowsMetrics.MetricRange range() {
            return range;
        }

        /** The value as text; prices use the contract's market rules. Non-numbers pass as text. */
        public String format(Object value, Instrument2 instrument) {
            if (!(value instanceof Number)) {
                return value == null ? null : value.toString();
            }
            double d = ((Number) value).doubleValue();
            // NaN, the infinities and Double.MAX_VALUE become null so the cell is blank. The
            // columns use Double.MAX_VALUE to mean "no value".
            if (Double.isNaN(d) || Double.isInfinite(d) || d == Double.MAX_VALUE) {
                return null;
            }
            String text;
            if (percent) {
                // A percent value is printed as given, with two decimals and no multiplication by
                // 100: 0.0412 becomes 0.04%, and then +0.04% after the sign step.
                text = new java.text.DecimalFormat("0.00").format(Math.abs(d)) + "%";
            } else {
                MarketRules rules = instrument == null ? null : instrument.getMarketRules();
                text = (rules == null ? MarketRules.DEFAULT : rules).format(Math.abs(d));
            }
            // Both branches format the absolute value, so the sign is added here. PRICE never
            // shows a plus sign, while PRICE_WITH_SIGN and PERCENTAGE prefix one to any value
            // above zero.
            if (d < 0) {
                return "-" + text;
            }
            return signed && d > 0 ? "+" + text : text;
        }
    }

    private static final TorleRelBase[] tags = new TorleRelBase[] {
        GenericTick.EMA
    };

    /**
     * Unit whose tick series getValue reads; marketDataUnits also lists it.
     */
    private final MarketDataUnit m_marketDataUnit;

    private final EmaTickerColumn.Formatter m_formatter;

    // hash of the inputs behind lastValue
    private transient int lastIndex = 0;

    /**
     * Last computed value. While inactive, the next call reuses it when that call's inputs hash to
     * lastIndex.
     */
    private transient Double lastValue;

    @Override
    public TorleRelBase[] genericTicks() {
        return tags;
    }

    @Override
    public int alignment() {
        return SwingConstants.RIGHT;
    }

    @Override
    public IRowsMetrics.MetricRange metricRange() {
        return m_formatter.range();
    }

    public EmaTickerColumn(int columnId, int shiftedFieldCode, MarketDataUnit marketDataUnit,
        EmaTickerColumn.Formatter formatter, TagDescription columnTitle, TagDescription toolTip) {
        // The header and tooltip are set here from the tags, so subclasses need no init override.
        super(columnId, shiftedFieldCode, ColumnDefaults.EMA);
        m_marketDataUnit = marketDataUnit;
        m_formatter = formatter;
        setHeader(columnTitle.text());
        setToolTip(toolTip.text());
    }

    @Override
    public IColumn.CellColoringRule cellColoringRule(Object o) {
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    @Override
    public Object getValue(Position position) {
        boolean inactive = isInactive();

        TickSeries ts = tickSeries(position, m_marketDataUnit);
        // While inactive, an empty instrument yields no quote, so the cell stays null instead of
        // reading quotes.
        OptionQuote oq = inactive ? Instrument2.isEmpty(position.instrument()) ? null : position.instrument().quotes().get(KeepAlivePreference.AS_IS) : position.instrument().quotes().get(KeepAlivePreference.AS_IS);
        Double result = null;
        TopView topview = position.topView();

        // While inactive, a row must be both enabled and in the top view. When active, being
        // enabled is enough.
        if (ts != null && oq != null &&
            (inactive ? (!isEnabled(position) ? false : isInView(position, topview)) : isEnabled(position))
        ) {
            MarketQuote marketQuote = position.instrument().marketQuotes().get(topview, quoteKey((Object) position));

            // While inactive, the price is the last price, then the close price, then the mark
            // price. For example, a missing last price with a valid close uses the close.
            double lastPrice = firstValidOr(marketQuote.lastPrice(), marketQuote.markPrice(), oq.closePrice());
            EmaAccumulator accumulator = ts.accumulator();
            // The cache key combines the chosen price and the accumulator, so a new price or a
            // different accumulator forces a recompute.
            int accumulatorHash = Log.hash(new Object[] { lastPrice, accumulator });

            // The cache holds one entry for the whole column, not one per row. When active, every
            // call recomputes.
            if (inactive ? accumulatorHash != lastIndex : true) {
                lastIndex = accumulatorHash;
                lastValue = computeValue(lastPrice, accumulator);
            }
            result = lastValue;
        }

        if (Log.getFlags() != null)
            setActive(!inactive ? true : false);

        return result;
    }

    /**
     * Maps the chosen price and the row's accumulator to the shown value. Returning null or
     * Double.MAX_VALUE leaves the cell blank.
     */
    public abstract Double computeValue(double val, EmaAccumulator accumulator);

    @Override
    protected void renderValue(Component component, boolean isFrozenCell, Position position, Object itemValue) {
        // Only the formatted text is passed on; sortValue reads the raw value again through
        // getValue.
        super.renderValue(component, isFrozenCell, position, m_formatter.format(itemValue, position.instrument()));
    }

    /**
     * While inactive, a derived quote uses its derived quote's price or fallback, or the quote's
     * own derived prices. Otherwise an alternate quote uses its price or fallback, and anything
     * else uses last, close, then mark. When active, a derived quote takes the alternate-quote
     * branch.
     */
    public static Double valueFor(OptionQuote quote) {
        boolean inactive = isInactive();

        boolean useQuote = quote.isDerived();
        if (inactive) {
            if (useQuote) {
                if (quote.hasDerivedQuote())
                    return firstValid(quote.derivedQuote().price(), quote.derivedQuote().fallbackPrice());
                return firstValid(quote.derivedPrice(), quote.derivedFallbackPrice());
            }
            useQuote = quote.hasAlternateQuote();
        }

        if (useQuote)
            return firstValid(quote.alternateQuote().price(), quote.alternateQuote().fallbackPrice());

        return firstValidOr(quote.lastPrice(), quote.markPrice(), quote.closePrice());
    }

    private static Double firstValid(double primary, double secondary) {
        // With NaN as the third candidate, an invalid primary falls through to the secondary
        // whenever Log.isValid rejects NaN.
        return firstValidOr(primary, secondary, Double.NaN);
    }

    private static Double firstValidOr(double primary, double secondary, double fallback) {
        // While inactive, this returns primary if valid, else fallback if valid, else secondary
        // without checking it. When active, a valid primary returns fallback and an invalid one
        // returns secondary.
        boolean inactive = isInactive();

        return Log.isValid(primary) ?
            (inactive ? primary : fallback)
            : ((inactive && Log.isValid(fallback)) ?
                fallback
                : secondary);
    }

    @Override
    public List<MarketDataUnit> marketDataUnits() {
        // LAST_PRICE is listed with the column's own unit because getValue needs a current price
        // as well as the series.
        return Arrays.asList(m_marketDataUnit, MarketDataUnit.LAST_PRICE);
    }

    @Override
    protected double sortValue(Position position) {
        boolean inactive = isInactive();

        // While inactive, a null instrument gives no rules, and the multiplier falls back to 1.0.
        MarketRules mr = inactive ? Instrument2.isNull(position.instrument()) ? null : position.instrument().marketRules() : position.instrument().marketRules();
        double tick = inactive ? ((mr == null) ? 1.0d : mr.multiplier()) : mr.multiplier();

        Object v = getValue(position);

        // The key is the shown value times the contract multiplier, so 1.5 with multiplier 100
        // sorts as 150. A row with no value sorts as Double.MAX_VALUE.
        double result = v instanceof Double ?
            tick * ((Double) v).doubleValue()
            : Double.MAX_VALUE;

        if (!inactive)
            Log.setFlags(new Log[2]);

        return result;
    }

    /**
     * One switch shared by every EMA column. It is false after class load, so all columns start on
     * the inactive path.
     */
    private static boolean active;

    static {
        EmaTickerColumn.setActive(false);
    }

    public static void setActive(boolean active) {
        EmaTickerColumn.active = active;
    }

    public static boolean isActive() {
        return EmaTickerColumn.active;
    }

    public static boolean isInactive() {
        return isActive() ?
            false
            : true;
    }
}
