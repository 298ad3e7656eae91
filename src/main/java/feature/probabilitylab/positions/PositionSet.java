package feature.probabilitylab.positions;

import feature.probabilitylab.model.Leg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Option positions the lab takes into account: the legs that are held already.
 */
public class PositionSet {
    private final List<Leg> legs;

    public PositionSet(List<Leg> legs) {
        this.legs = Collections.unmodifiableList(new ArrayList<Leg>(legs));
    }

    public List<Leg> getLegs() {
        return legs;
    }

    public boolean isEmpty() {
        return legs.isEmpty();
    }
}
