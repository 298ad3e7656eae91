package feature.company.fundamentals.logic;

import veldaren.wintab.WintabEvent;

/**
 * A change of the loading state of a company's fundamentals: loading a new instrument, waiting for
 * the answer, loaded, updated again, or failed.
 */
public class StateEvent implements WintabEvent {

    /** The states of the company's data. */
    public enum State {
        LOADING,
        PENDING,
        LOADED,
        UPDATED,
        FAILED
    }

    private final State state;

    public StateEvent(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }

    /** Loading starts when the window shows another contract. */
    @Override
    public boolean isECChangeEvent() {
        return state == State.LOADING;
    }

    /** A state event tells of the data, not of the observing status. */
    @Override
    public boolean isObservingStatusEvent() {
        return false;
    }

    /** A state event tells of the data, not of the permissions. */
    @Override
    public boolean isPermissionsEvent() {
        return false;
    }

    @Override
    public String toString() {
        return "StateEvent[" + state + "]";
    }
}
