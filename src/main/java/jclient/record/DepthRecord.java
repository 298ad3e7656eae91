package jclient.record;

import java.util.ArrayList;
import java.util.List;

/**
 * The levels of an instrument's market depth, best first on each side.
 */
public class DepthRecord {

  private final List<double[]> bids = new ArrayList<double[]>();
  private final List<double[]> asks = new ArrayList<double[]>();

  public synchronized void addBidLevel(double price, int size) {
    bids.add(new double[] {price, size});
  }

  public synchronized void addAskLevel(double price, int size) {
    asks.add(new double[] {price, size});
  }

  /**
   * @return the number of bid levels
   */
  public synchronized int bidSize() {
    return bids.size();
  }

  /**
   * @return the number of ask levels
   */
  public synchronized int askSize() {
    return asks.size();
  }

  public synchronized double bidPrice(int level) {
    return bids.get(level)[0];
  }

  public synchronized double askPrice(int level) {
    return asks.get(level)[0];
  }

  /**
   * @return the depth as level counts
   */
  public synchronized BookDepth toDepth() {
    return new BookDepth(bids.size(), asks.size());
  }
}
