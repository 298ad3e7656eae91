package jclient.record;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
}
