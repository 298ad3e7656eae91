package feature.company.fundamentals.logic;

import veldaren.wintab.WintabEvent;

/**
 * A change of the state of the financial data: loading, ready (new data loaded), failed, or
 * updated (the loaded data changed in place).
 */
public class DataStateEvent implements WintabEvent {

    public enum State {
        LOADING,
        READY,
        ERROR,
        UPDATED
    }

    private final State state;

    public DataStateEvent(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }

    @Override
    public boolean isECChangeEvent() {
        return false;
    }

    @Override
    public boolean isObservingStatusEvent() {
        return true;
    }

    @Override
    public boolean isPermissionsEvent() {
        return false;
    }
}
