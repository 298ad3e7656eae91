/*
 * Immutable value naming one moving-average subscription by contract, algorithm, period, time unit
 * and outside-regular-hours flag. MovingAverageRegistry uses it as a HashMap key, so equals and
 * hashCode decide whether two subscribers share one chart. createIndicator maps the algorithm to
 * exponential or simple parameters, and toString gives a compact bracketed form for logs.
 */
package feature.algotrader.movingaverages;

import feature.algotrader.TimeUnit;
import feature.algotrader.MovingAverageParams;

import jclient.Instrument2;

import jutils.Log;

public final class MovingAverageKey {
    private final Instrument2 contract;
    private final Algorithm algorithm;
    private final int period;
    private final TimeUnit timeUnit;
    private final boolean outsideRth;

    public Instrument2 getContract() {
        return this.contract;
    }

    public Algorithm getAlgorithm() {
        return this.algorithm;
    }

    public int getPeriod() {
        return this.period;
    }

    public TimeUnit getTimeUnit() {
        return this.timeUnit;
    }

    public boolean isOutsideRth() {
        return this.outsideRth;
    }

    public MovingAverageKey(Instrument2 contract, Algorithm algorithm, int period, TimeUnit timeUnit, boolean outsideRth) {
        this.contract = contract;
        this.algorithm = algorithm;
        this.period = period;
        this.timeUnit = timeUnit;
        this.outsideRth = outsideRth;
    }

    /**
     * Only EXP_MOVING_AVG gets exponential parameters, and only when Algorithm.state() is nonzero;
     * every other case, MOVING_VWAP included, uses simple parameters.
     */
    public MovingAverageParams createIndicator() {
        int state = Algorithm.state();
        if (state != 0) {
            if (algorithm == Algorithm.EXP_MOVING_AVG)
                return MovingAverageParams.exponential(contract, outsideRth, period, timeUnit);
        }
        return MovingAverageParams.simple(contract, outsideRth, period, timeUnit);
    }

    /**
     * Adds the contract key hash to period times (seconds per time unit plus algorithm weight plus
     * RTH term). For example, with a nonzero state, MOVING_AVG, period 20, a 60-second unit and
     * outsideRth false, the sum is 20 * (60 + 5 + 13) = 1560. The inputs follow the fields
     * compared in equals, so keys equal there hash alike.
     */
    @Override
    public int hashCode() {
        int state = Algorithm.state();
        int ret;

        if (state != 0) {
            if (algorithm == Algorithm.MOVING_VWAP) {
                ret = 3;
            } else if (algorithm == Algorithm.MOVING_AVG) {
                ret = 5;
            } else {
                ret = 7;
            }
        } else {
            ret = 7;
        }
        int contractHash = contract.contractKey().hashCode();
        int rthTerm = outsideRth ? 1 : 0;
        if (state != 0) {
            rthTerm = outsideRth ? 11 : 13;
        }
        return contractHash + period * ((int) timeUnit.durationInSeconds() + ret + rthTerm);
    }

    /**
     * Compares contract keys, then algorithm, period, time unit and outsideRth through Log.equal.
     * In the counter-zero path it returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        int counter = Algorithm.getCounter();
        if (counter == 0) {
            if (o == this) {
                return true;
            }
        }
        if (counter == 0) {
            if (!(o instanceof MovingAverageKey)) {
                return false;
            }
        }
        boolean b = true;
        MovingAverageKey other = (MovingAverageKey) o;
        b = b && Log.equal(contract.contractKey(), other.contract.contractKey());
        if (counter == 0) {
            if (!b) {
                return false;
            }
            b = Log.equal((Object) algorithm, (Object) other.algorithm);
        }
        if (counter == 0) {
            if (!b) {
                return false;
            }
            b = Log.equal((Object) Integer.valueOf(period), (Object) Integer.valueOf(other.period));
        }
        if (counter == 0) {
            if (!b) {
                return false;
            }
            b = Log.equal((Object) timeUnit, (Object) other.timeUnit);
        }
        if (counter == 0) {
            if (!b) {
                return false;
            }
            b = Log.equal((Object) Boolean.valueOf(outsideRth), (Object) Boolean.valueOf(other.outsideRth));
        }

        return b;
    }


    @Override
    public String toString() {
        StringBuilder bldr = new StringBuilder();
        bldr.append("[");
        bldr.append(contract.symbol());
        bldr.append("/");
        bldr.append(contract.exchange());
        bldr.append(":");
        bldr.append(algorithm);
        bldr.append(":");
        bldr.append(period);
        bldr.append(":");
        bldr.append(timeUnit);
        bldr.append(":outsideRth=");
        bldr.append(outsideRth);
        bldr.append("]");
        return bldr.toString();
    }

}
