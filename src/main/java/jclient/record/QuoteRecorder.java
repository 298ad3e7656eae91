package jclient.record;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import torlerel.ContractState;

/**
 * Records the ticks of a quote: each with its contract key, bid and ask, its time and the window
 * it is valid in (epoch seconds).
 */
public class QuoteRecorder {

  /**
   * One recorded tick.
   */
  public static final class Tick {
    public final String contractKey;
    public final double bid;
    public final double ask;
    public final long time;
    public final long from;
    public final long to;

    Tick(String contractKey, double bid, double ask, long time, long from, long to) {
      this.contractKey = contractKey;
      this.bid = bid;
      this.ask = ask;
      this.time = time;
      this.from = from;
      this.to = to;
    }
  }

  private final List<Tick> ticks = new ArrayList<Tick>();

  public synchronized void addTick(String contractKey, double bid, double ask, long time, long from, long to) {
    ticks.add(new Tick(contractKey, bid, ask, time, from, to));
  }

  public synchronized List<Tick> getTicks() {
    return Collections.unmodifiableList(new ArrayList<Tick>(ticks));
  }

  /**
   * The state of the contract as its latest tick reports it: pending before any tick, active
   * while now is in the tick's window (no end when its end is not set), else inactive.
   */
  public synchronized ContractState getContractState() {
    if (ticks.isEmpty()) {
      return ContractState.PENDING;
    }
    Tick last = ticks.get(ticks.size() - 1);
    long now = System.currentTimeMillis() / 1000;
    return now >= last.from && (last.to <= 0 || now <= last.to) ? ContractState.ACTIVE : ContractState.INACTIVE;
  }
}
