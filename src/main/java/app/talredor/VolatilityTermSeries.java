package app.talredor;

import com.ib.jolt.util.Holder;

import feature.volatilitylab.base.CustomDate;

import java.util.Collections;
import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

import jutils.Log;

/**
 * The implied volatilities of a term structure chart: for each drawn date, the volatility (a
 * fraction a year) of each expiry of the index; an expiry without one has no value.
 */
public class VolatilityTermSeries extends TermStructureSeriesBase<Double> {

    public VolatilityTermSeries(VolatilityTermSeries source, SortedSet<CustomDate> seriesDates, Holder<ExpiryIndex> expiries,
            Instrument2 instrument) {
        super(source, seriesDates, expiries, instrument);
    }

    @Override
    protected void initValues(CustomDate d, Map<Long, Double> data) {
        valuesByDate.put(d, data == null ? new ConcurrentHashMap<Long, Double>() : new ConcurrentHashMap<Long, Double>(data));
    }

    @Override
    public Number getY(CustomDate date, int item) {
        return valueAt(date, item);
    }

    @Override
    public Map<String, ? extends CharSequence> valuesAt(CustomDate date, int item) {
        Double value = valueAt(date, item);
        return value == null ? null : Collections.singletonMap(instrument.getSymbol(), Log.formatNumber(value * 100) + "%");
    }
}
