package feature.probabilitylab.positions;

import feature.probabilitylab.ProbabilityModeCallback;
import feature.probabilitylab.model.Leg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Option positions the lab takes into account: the legs that are held already.
 */
public class PositionSet {
    private final List<Leg> legs;
    private final List<ProbabilityModeCallback> listeners = new CopyOnWriteArrayList<ProbabilityModeCallback>();

    public PositionSet(List<Leg> legs) {
        this.legs = Collections.unmodifiableList(new ArrayList<Leg>(legs));
    }

    public List<Leg> getLegs() {
        return legs;
    }

    public boolean isEmpty() {
        return legs.isEmpty();
    }

    /** A set of given legs is loaded from the start; a view of held positions once it has read them. */
    public boolean isLoaded() {
        return true;
    }

    /** Adds a listener of the set's mode once. */
    public void addListener(ProbabilityModeCallback listener) {
        listeners.remove(listener);
        listeners.add(listener);
    }

    protected List<ProbabilityModeCallback> getListeners() {
        return listeners;
    }
}
