/*
 * Pairs a volatility with a problem message. A success carries the value and no message, while a
 * failure carries the message with Double.MAX_VALUE as its volatility. hasProblem tells the two
 * apart by whether the message is empty.
 */
package com.ib.chart.spreadanalyzer.business;

import jutils.Log;
import jutils.data.Pair;

/* package-visible */ class VolatilityResult extends Pair<Double,String> {
    public Double getVolatility() { return this.getFirst(); }
    public String getProblem() { return this.getSecond(); }

    public boolean hasProblem() { return Log.isEmpty(this.getProblem()) == false; }

    public VolatilityResult(Double volatility) {
        super(volatility, null);
    }
    public VolatilityResult(String problem) {
        super(Double.MAX_VALUE, problem);
    }

    @Override
	public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        Log.appendField(sb, "volatility", this.getVolatility());
        Log.appendField(sb, "problem", this.getProblem());

        return sb.toString();
    }

}
