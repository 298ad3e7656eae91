package trader.rebalance.portfolio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

/**
 * The quantities that the allocation profiles of a rebalance give each contract, by contract id.
 * A contract with no quantity yet has Double.MAX_VALUE, as elsewhere in the portfolio.
 */
public class ProfileValueCache {

    private final Map<Integer, Double> values = new ConcurrentHashMap<>();

    public void setValue(Instrument2 instrument, double value) {
        values.put(instrument.getConid(), value);
    }

    public double getValue(Instrument2 instrument) {
        Double value = instrument == null ? null : values.get(instrument.getConid());
        return value == null ? Double.MAX_VALUE : value;
    }

    public void clear() {
        values.clear();
    }
}
