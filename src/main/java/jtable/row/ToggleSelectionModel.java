package jtable.row;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import feature.selector.TristateCheckBox.State;

/**
 * Keeps the check box state of rows, for one source of rows.
 */
public abstract class ToggleSelectionModel implements IToggleSelectionModel {
    /** The views whose rows are selected. */
    public enum Source {
        PERFORMANCE_PORTFOLIO
    }

    private final Source source;
    private final Map<Object, State> states = Collections.synchronizedMap(new IdentityHashMap<>());
    private Object anchor;

    protected ToggleSelectionModel(Source source) {
        this.source = source;
    }

    public Source getSource() {
        return source;
    }

    @Override
    public void setState(Object row, State state) {
        states.put(row, state);
    }

    /** @return the row's state, or null if it was never set */
    public State getState(Object row) {
        return states.get(row);
    }

    @Override
    public void setAnchor(Object row) {
        anchor = row;
    }

    public Object getAnchor() {
        return anchor;
    }

    @Override
    public boolean hasSelection() {
        synchronized (states) {
            return states.values().contains(State.SELECTED);
        }
    }

    @Override
    public void clear() {
        states.clear();
        anchor = null;
    }
}
