package jclient.record;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;
import jclient.TickObserver;

import torlerel.TickType;

/**
 * The observers of one contract's ticks, by tick type and key (a curve's expiry, or none): when
 * such a tick arrives, they hear the contract's record again.
 */
public class TickObservers {
  private final Instrument2 contract;
  private final List<Entry> entries = new CopyOnWriteArrayList<Entry>();

  public TickObservers(Instrument2 contract) {
    this.contract = contract;
  }

  public void subscribe(TickType type, Object key, TickObserver observer) {
    Entry entry = new Entry(type, key, observer);
    if (!entries.contains(entry)) {
      entries.add(entry);
    }
  }

  /** Drops every tick the observer subscribed. */
  public void removeAll(TickObserver observer) {
    entries.removeIf(e -> e.observer() == observer);
  }

  /** A tick of the type (and key, null for any) arrived: its observers read the record. */
  public void fire(TickType type, Object key) {
    for (Entry e : entries) {
      if (e.type() == type && (key == null || e.key() == null || Objects.equals(key, e.key()))) {
        e.observer().onRecordPrice(contract.records().get(KeepAlivePreference.AS_IS));
      }
    }
  }

  private record Entry(TickType type, Object key, TickObserver observer) {
  }
}
