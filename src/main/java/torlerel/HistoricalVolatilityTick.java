package torlerel;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import jclient.OptionQuote;

/**
 * The generic tick of the historical volatility of a contract over a term of days. The value the
 * tick brought for a quote is kept with the quote; a quote without one has
 * {@link Double#MAX_VALUE}.
 */
public class HistoricalVolatilityTick extends BasicTick {
    /** The historical volatility as a whole, for tables that show it by term. */
    public static final HistoricalVolatilityTick HISTORICAL_VOLATILITY = GenericTick.registered(new HistoricalVolatilityTick(20, "HistoricalVolatility", 0));

    private final int days;
    private final Map<OptionQuote, Double> values = Collections.synchronizedMap(new WeakHashMap<>());

    public HistoricalVolatilityTick(int code, String name, int days) {
        super(code, name);
        this.days = days;
    }

    /** @return the term in days */
    public int getDays() {
        return days;
    }

    public void setValue(OptionQuote quote, double value) {
        values.put(quote, value);
    }

    /** @return the volatility the tick brought for the quote, or Double.MAX_VALUE */
    public double getValue(OptionQuote quote) {
        Double value = quote == null ? null : values.get(quote);
        return value == null ? Double.MAX_VALUE : value;
    }
}
