package trader.common;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

/**
 * A list of contracts, in the order they were added.
 */
public class InstrumentList {

    private final List<Instrument2> items = new ArrayList<>();

    public void add(Instrument2 instrument) {
        items.add(instrument);
    }

    public Instrument2 get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public Instrument2[] toArray() {
        return items.toArray(new Instrument2[0]);
    }
}
