package jclient.record;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

import torlerel.TorleRelBase;
import torlerel.TorleRelListener;

/**
 * The generic ticks of one record's contract that listeners subscribed to, by tick: a tick that
 * reaches the record goes to the listeners of that tick, and its value is kept.
 */
public class GenericTickSubscriptions implements TorleRelListener {
  private final Map<TorleRelBase, List<TorleRelListener>> listeners = new ConcurrentHashMap<TorleRelBase, List<TorleRelListener>>();
  private final Map<TorleRelBase, Object> values = new ConcurrentHashMap<TorleRelBase, Object>();
  private final Map<torlerel.GenTickType, torlerel.TagSession> sessions = new ConcurrentHashMap<torlerel.GenTickType, torlerel.TagSession>();
  private final Instrument2 contract;

  public GenericTickSubscriptions(Instrument2 contract) {
    this.contract = contract;
  }

  /**
   * The session of the contract's subscription to the generic tick of the type, kept while a
   * listener is subscribed to the tick; null when none is.
   */
  public torlerel.TagSession getSession(torlerel.GenTickType type) {
    if (!listeners.containsKey(type.tick())) {
      sessions.remove(type);
      return null;
    }
    return sessions.computeIfAbsent(type, t -> new torlerel.TagSession(contract, t.tick()));
  }

  /** The value that the tick brought last, null before it came. */
  public Object valueOf(TorleRelBase tick) {
    return values.get(tick);
  }

  public synchronized void subscribe(TorleRelBase tick, TorleRelListener listener) {
    listeners.computeIfAbsent(tick, t -> new CopyOnWriteArrayList<TorleRelListener>()).add(listener);
  }

  public synchronized void unsubscribe(TorleRelBase tick, TorleRelListener listener) {
    List<TorleRelListener> list = listeners.get(tick);
    if (list == null) {
      return;
    }
    list.remove(listener);
    if (list.isEmpty()) {
      listeners.remove(tick);
    }
  }

  @Override
  public void onGenericTick(Instrument2 aContract, TorleRelBase tick, Object value) {
    if (value != null) {
      values.put(tick, value);
    }
    List<TorleRelListener> list = listeners.get(tick);
    if (list != null) {
      for (TorleRelListener listener : list) {
        listener.onGenericTick(aContract, tick, value);
      }
    }
  }
}
