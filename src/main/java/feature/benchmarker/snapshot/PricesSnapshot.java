package feature.benchmarker.snapshot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

/**
 * The prices of some instruments at one moment, of one type. An instrument without a price yet
 * has none in the snapshot.
 */
public class PricesSnapshot {
    private final PricesSnapshot$Type type;
    private final List<Instrument2> instruments;
    private final Map<Instrument2, Double> prices = new ConcurrentHashMap<Instrument2, Double>();

    public PricesSnapshot(PricesSnapshot$Type type, Collection<Instrument2> instruments) {
        this.type = type;
        this.instruments = Collections.unmodifiableList(new ArrayList<Instrument2>(instruments));
    }

    public PricesSnapshot$Type getType() {
        return type;
    }

    public List<Instrument2> getInstruments() {
        return instruments;
    }

    public void setPrice(Instrument2 instrument, double price) {
        prices.put(instrument, price);
    }

    /** The price of the instrument, Double.MAX_VALUE when the snapshot has none. */
    public double getPrice(Instrument2 instrument) {
        Double price = prices.get(instrument);
        return price == null ? Double.MAX_VALUE : price;
    }
}
