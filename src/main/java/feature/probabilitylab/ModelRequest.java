package feature.probabilitylab;

import feature.probabilitylab.model.DataState;
import feature.probabilitylab.model.LegCount;

import jclient.Instrument2;

import optionmodel.SmartExpiry;

/**
 * A strategy that the lab asks the spread scanner for: the underlying and expiry, how many legs,
 * whether ratio and roll legs may be used, the target price, and where the answer stands. Later
 * requests of a model get a higher priority.
 */
public class ModelRequest {
    public static final ModelRequest EMPTY = new ModelRequest(Instrument2.EMPTY, null, LegCount.ONE, false, false, "", 0);

    private final Instrument2 instrument;
    private final SmartExpiry expiry;
    private final LegCount legCount;
    private final boolean ratio;
    private final boolean roll;
    private final String target;
    private final int priority;
    private volatile DataState state = DataState.EN_ROUTE;

    public ModelRequest(Instrument2 instrument, SmartExpiry expiry, LegCount legCount, boolean ratio, boolean roll,
            String target, int priority) {
        this.instrument = instrument;
        this.expiry = expiry;
        this.legCount = legCount;
        this.ratio = ratio;
        this.roll = roll;
        this.target = target;
        this.priority = priority;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public SmartExpiry getExpiry() {
        return expiry;
    }

    public LegCount getLegCount() {
        return legCount;
    }

    public boolean isRatio() {
        return ratio;
    }

    public boolean isRoll() {
        return roll;
    }

    public String getTarget() {
        return target;
    }

    public int getPriority() {
        return priority;
    }

    public DataState getState() {
        return state;
    }

    public void setState(DataState state) {
        this.state = state;
    }
}
