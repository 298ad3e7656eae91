package feature.fx.cell;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

/**
 * Where the secondary instrument of a quote comes from (the same pair at another venue): its
 * listeners get it once it is known. EMPTY stands for a quote without one.
 */
public class SecondarySource {

    public static final SecondarySource EMPTY = new SecondarySource();

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private volatile Instrument2 instrument;

    /** The listener hears the instrument now if it is known, else when it becomes known. */
    public void addListener(Listener listener) {
        listeners.add(listener);
        Instrument2 known = instrument;
        if (known != null) {
            listener.onSecondary(known);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The secondary instrument is known. */
    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument;
        for (Listener listener : listeners) {
            listener.onSecondary(instrument);
        }
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public interface Listener {
        void onSecondary(Instrument2 instrument);
    }
}
