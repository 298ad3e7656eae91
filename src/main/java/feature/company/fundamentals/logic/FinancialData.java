package feature.company.fundamentals.logic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cybezo.financials.CompanyFinancialsModel;

import jclient.Instrument2;

import veldaren.wintab.WintabListener;

/**
 * The financial data of the summary's contract: empty and loading when the contract changes,
 * then the model that arrived (ready) or the failure; each change is told to the listeners as a
 * {@link DataStateEvent}. Data that arrives while inactive is kept and told on activation.
 */
public class FinancialData {

    private final List<WintabListener> listeners = new CopyOnWriteArrayList<WintabListener>();
    private Instrument2 instrument = Instrument2.NONE;
    private CompanyFinancialsModel model = CompanyFinancialsModel.EMPTY;
    private DataStateEvent.State state = DataStateEvent.State.LOADING;
    private boolean active;
    private boolean missed;

    public void addListener(WintabListener listener) {
        listeners.add(listener);
    }

    public void removeListener(WintabListener listener) {
        listeners.remove(listener);
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument;
        model = CompanyFinancialsModel.EMPTY;
        fire(DataStateEvent.State.LOADING);
    }

    public CompanyFinancialsModel getModel() {
        return model;
    }

    /** The data that arrived for the contract. */
    public void setModel(CompanyFinancialsModel model) {
        boolean update = this.model != CompanyFinancialsModel.EMPTY
                && (state == DataStateEvent.State.READY || state == DataStateEvent.State.UPDATED);
        this.model = model;
        fire(update ? DataStateEvent.State.UPDATED : DataStateEvent.State.READY);
    }

    /** None of the data could be loaded. */
    public void setFailed() {
        model = CompanyFinancialsModel.EMPTY;
        fire(DataStateEvent.State.ERROR);
    }

    public DataStateEvent.State getState() {
        return state;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active && missed) {
            fire(state);
        }
    }

    private void fire(DataStateEvent.State newState) {
        state = newState;
        missed = !active;
        if (missed) {
            return;
        }
        DataStateEvent event = new DataStateEvent(newState);
        for (WintabListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
