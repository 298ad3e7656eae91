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

  /** A copy of one side's levels, best first: each the price and the size. */
  public synchronized List<double[]> levels(boolean bid) {
    List<double[]> copy = new ArrayList<double[]>();
    for (double[] level : bid ? bids : asks) {
      copy.add(level.clone());
    }
    return copy;
  }

  /** Takes the levels of a full refresh of the book, best first on each side. */
  public synchronized void replace(List<double[]> bidLevels, List<double[]> askLevels) {
    bids.clear();
    bids.addAll(bidLevels);
    asks.clear();
    asks.addAll(askLevels);
  }

  /**
   * @return the depth as level counts
   */
  public synchronized BookDepth toDepth() {
    return new BookDepth(bids.size(), asks.size());
  }

  /** Applies a depth book update: each entry inserts (0), updates (1) or deletes (2 bid, 3 ask) the level at its position; prices are in ticks. */
  public synchronized void update(jccp.DeepLevel level) {
    for (jccp.BookEntry entry : level.getEntries()) {
      int operation = entry.getLevel();
      boolean bid = operation == 2 || (operation != 3 && entry.getSide() == jccp.IndivBookDataSide.BID);
      List<double[]> side = bid ? bids : asks;
      int position = entry.getId();
      if (operation == 2 || operation == 3) {
        if (position < side.size()) {
          side.remove(position);
        }
        continue;
      }
      jccp.BookPrice price = entry.getPrice();
      jccp.BookPrice size = entry.getSizeField();
      double[] row = {price == null ? Double.MAX_VALUE : price.toPrice(level.getTick()), size == null ? 0 : size.getValue()};
      if (operation == 0) {
        side.add(Math.min(position, side.size()), row);
      } else if (position < side.size()) {
        side.set(position, row);
      } else {
        side.add(row);
      }
    }
  }
}
