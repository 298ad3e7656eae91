package trader.action.rfq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import jclient.Instrument2;

/**
 * Tells the views of the requests for quote that a contract's request changed (its size limits or
 * its delta neutral state).
 */
public class RfqMonitor {

  private final List<Consumer<Instrument2>> listeners = new CopyOnWriteArrayList<>();

  public void addListener(Consumer<Instrument2> listener) {
    listeners.add(listener);
  }

  public void removeListener(Consumer<Instrument2> listener) {
    listeners.remove(listener);
  }

  public void refresh(Instrument2 contract) {
    for (Consumer<Instrument2> listener : listeners) {
      listener.accept(contract);
    }
  }
}
