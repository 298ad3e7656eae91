package jclient.record;

/**
 * The last and close prices of a record at one moment.
 */
public class RecordSnapshot {

  private final double last;
  private final double close;

  public RecordSnapshot(double last, double close) {
    this.last = last;
    this.close = close;
  }

  public double getLast() {
    return last;
  }

  public double getClose() {
    return close;
  }
}
