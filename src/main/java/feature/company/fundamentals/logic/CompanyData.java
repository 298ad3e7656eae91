package feature.company.fundamentals.logic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

/**
 * The fundamentals of the instrument on display as the views of the fundamentals window share
 * them: the instrument, the model, and the listeners told of each change.
 */
public class CompanyData {

    private final List<LogicEventListener> listeners = new CopyOnWriteArrayList<LogicEventListener>();
    private final FundamentalsModel model = new FundamentalsModel();
    private volatile Instrument2 instrument;

    public void addListener(LogicEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LogicEventListener listener) {
        listeners.remove(listener);
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public FundamentalsModel getModel() {
        return model;
    }

    /** The model keeps the item chosen in each category. */
    public FundamentalsModel getSelectionModel() {
        return model;
    }

    /** Tells every listener of the change, in the order they were added. */
    public void fireEvent(LogicEvent event) {
        for (LogicEventListener listener : listeners) {
            listener.onUpdate(event);
        }
    }
}
