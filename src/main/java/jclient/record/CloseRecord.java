package jclient.record;

/**
 * The close price of an instrument and its attributes.
 */
public class CloseRecord {

  private double close = Double.MAX_VALUE;
  private int attribute;

  public double getClose() {
    return close;
  }

  public void setClose(double close) {
    this.close = close;
  }

  public int getAttribute() {
    return attribute;
  }

  public void setAttribute(int attribute) {
    this.attribute = attribute;
  }
}
