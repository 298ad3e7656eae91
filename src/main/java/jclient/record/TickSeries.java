package jclient.record;

import torlerel.EmaAccumulator;

/**
 * The ticks of one market data unit of a position, added up by an accumulator.
 */
public class TickSeries {

  private final EmaAccumulator accumulator;

  public TickSeries(EmaAccumulator accumulator) {
    this.accumulator = accumulator;
  }

  public EmaAccumulator accumulator() {
    return accumulator;
  }
}
