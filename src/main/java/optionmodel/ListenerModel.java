package optionmodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.DataConsumer;
import jclient.ModelUpdateListener;

/**
 * The price cache of the combos that share one leg key: a change of a leg's quote or option model
 * tells the subclass that the registry changed; consumers that listen to model updates are kept
 * by id for it to notify.
 */
abstract class ListenerModel extends MarketDataRegistry {
  final Map<Integer, ModelUpdateListener> listeners = new ConcurrentHashMap<Integer, ModelUpdateListener>();

  ListenerModel(OptionPricer2 owner) {
    super(owner);
  }

  public abstract void onRegistryChanged(MarketDataRegistry registry);

  @Override
  public int addEntry(DataConsumer entry) {
    if (entry instanceof ModelUpdateListener) {
      listeners.put(entry.getId(), (ModelUpdateListener) entry);
    }
    return super.addEntry(entry);
  }

  @Override
  public int removeEntry(DataConsumer entry) {
    listeners.remove(entry.getId());
    return super.removeEntry(entry);
  }

  @Override
  public void onUpdate(MarketDataEvent event) {
    onRegistryChanged(this);
  }

  @Override
  public void recordChanged() {
    onRegistryChanged(this);
  }
}
