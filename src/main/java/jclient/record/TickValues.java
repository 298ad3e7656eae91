package jclient.record;

/**
 * The values of the last tick of a record: its transaction time, bid and ask.
 */
public class TickValues {

  private double time;
  private double bid = Double.MAX_VALUE;
  private double ask = Double.MAX_VALUE;

  public double getTime() {
    return time;
  }

  public void setTime(double time) {
    this.time = time;
  }

  public double getBid() {
    return bid;
  }

  public void setBid(double bid) {
    this.bid = bid;
  }

  public double getAsk() {
    return ask;
  }

  public void setAsk(double ask) {
    this.ask = ask;
  }
}
