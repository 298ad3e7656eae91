package jclient.record;

import feature.combo.position.ComboPositionAggregation;

import jclient.Instrument2;

import jutils.Log;

import talrenex.PositionValues;

/**
 * The P&L of one position at a last and a close price: calculate works it out for a real
 * position from its values, calculateHypothetical for a hypothetical one, which is held as one
 * unit of the instrument opened at the close. A figure that cannot be worked out is
 * Double.MAX_VALUE, the no-value marker.
 */
public class ClearingContext {

  private double totalPnl = Double.MAX_VALUE;
  private double dayPnl = Double.MAX_VALUE;
  private double hypotheticalTotalPnl = Double.MAX_VALUE;
  private double hypotheticalDayPnl = Double.MAX_VALUE;

  /**
   * The total P&L is the position's P&L at the last price; the day P&L is its change since the
   * close.
   */
  public void calculate(ContractRecord record, Instrument2 instrument, double lastPrice, double closePrice,
      ComboPositionAggregation aggregation, PositionValues details) {
    totalPnl = details.getPnlAt(lastPrice, aggregation);
    dayPnl = Log.isValid(closePrice) ? totalPnl - details.getPnlAt(closePrice, aggregation) : Double.MAX_VALUE;
  }

  public void calculateHypothetical(Instrument2 instrument, double lastPrice, double closePrice,
      ComboPositionAggregation aggregation) {
    hypotheticalDayPnl = Log.isValid(lastPrice) && Log.isValid(closePrice)
        ? (lastPrice - closePrice) * instrument.multiplier() : Double.MAX_VALUE;
    hypotheticalTotalPnl = hypotheticalDayPnl;
  }

  public double getTotalPnl() {
    return totalPnl;
  }

  public double getDayPnl() {
    return dayPnl;
  }

  public double getHypotheticalTotalPnl() {
    return hypotheticalTotalPnl;
  }

  public double getHypotheticalDayPnl() {
    return hypotheticalDayPnl;
  }
}
