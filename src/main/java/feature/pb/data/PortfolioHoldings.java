package feature.pb.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jclient.Instrument2;

/**
 * The positions of a portfolio: the quantity held of each instrument, in the order added.
 */
public class PortfolioHoldings {

    private final Map<Instrument2, Double> positions = new LinkedHashMap<>();

    public void put(Instrument2 instrument, double quantity) {
        positions.put(instrument, quantity);
    }

    /** @return the quantity held, 0 for an instrument that the portfolio does not hold */
    public double getQuantity(Instrument2 instrument) {
        Double quantity = positions.get(instrument);
        return quantity == null ? 0 : quantity;
    }

    public Collection<Instrument2> getInstruments() {
        return Collections.unmodifiableCollection(new ArrayList<>(positions.keySet()));
    }
}
