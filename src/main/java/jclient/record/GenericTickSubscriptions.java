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
 * reaches the record goes to the listeners of that tick.
 */
public class GenericTickSubscriptions implements TorleRelListener {
  private final Map<TorleRelBase, List<TorleRelListener>> listeners = new ConcurrentHashMap<TorleRelBase, List<TorleRelListener>>();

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
    List<TorleRelListener> list = listeners.get(tick);
    if (list != null) {
      for (TorleRelListener listener : list) {
        listener.onGenericTick(aContract, tick, value);
      }
    }
  }
}
