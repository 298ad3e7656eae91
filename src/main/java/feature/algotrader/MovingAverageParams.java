package feature.algotrader;

import jclient.Instrument2;

/**
 * The parameters of a moving average indicator: the contract, whether bars outside regular trading
 * hours count, the period in bars of one time unit, and whether the average is exponential.
 */
public final class MovingAverageParams {
    private final Instrument2 contract;
    private final boolean outsideRth;
    private final int period;
    private final TimeUnit timeUnit;
    private final boolean exponential;

    private MovingAverageParams(Instrument2 contract, boolean outsideRth, int period, TimeUnit timeUnit, boolean exponential) {
        this.contract = contract;
        this.outsideRth = outsideRth;
        this.period = period;
        this.timeUnit = timeUnit;
        this.exponential = exponential;
    }

    public static MovingAverageParams simple(Instrument2 contract, boolean outsideRth, int period, TimeUnit timeUnit) {
        return new MovingAverageParams(contract, outsideRth, period, timeUnit, false);
    }

    public static MovingAverageParams exponential(Instrument2 contract, boolean outsideRth, int period, TimeUnit timeUnit) {
        return new MovingAverageParams(contract, outsideRth, period, timeUnit, true);
    }

    /** The number of bars the average runs over. */
    public long barCount() {
        return period;
    }

    /** The length of one bar, in seconds. */
    public long barSize() {
        return timeUnit.durationInSeconds();
    }

    /** The time the average runs over, in seconds: its bars end to end. */
    public long timeSpan() {
        return period * timeUnit.durationInSeconds();
    }

    /** An exponential average depends on every earlier bar, so each new bar recalculates them all. */
    public boolean recalculateAll() {
        return exponential;
    }
}
