package feature.algotrader.movingaverages;

import com.ib.indicators.ema.ExponentialMovingAverage;
import com.ib.indicators.ma.MovingAverage;

/**
 * The averages an algo can follow: simple, exponential, or the simple average of the VWAP bars.
 * The two switches of the normal path are kept here.
 */
public enum Algorithm {
    MOVING_AVG,
    EXP_MOVING_AVG,
    MOVING_VWAP;

    /** Non-zero on the normal path: charts are made per key and every listener is told. */
    private static final int state = 1;

    /** Zero on the normal path: charts check their data and listeners before they update. */
    private static volatile int counter;

    public static int state() {
        return state;
    }

    public static int getCounter() {
        return counter;
    }

    public static void setCounter(int value) {
        counter = value;
    }

    /** A new indicator that computes this average. */
    public MovingAverage movingAvg() {
        return this == EXP_MOVING_AVG ? new ExponentialMovingAverage() : new MovingAverage();
    }
}
