package jalrorio.strategy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import elrelin.OrderDefinition;
import jutils.Binding;
import jutils.Observer2;

/**
 * The parameters of a strategy by name, in the order they were put. A changed value is shown by the
 * bindings of its name, and the observers are told the name.
 */
public class ParamMap {

  private final Map<String, Object> values = new LinkedHashMap<String, Object>();
  private final List<Binding<String>> bindings = new CopyOnWriteArrayList<Binding<String>>();
  private final List<Observer2<String>> observers = new CopyOnWriteArrayList<Observer2<String>>();

  public synchronized Object get(String name) {
    return values.get(name);
  }

  /** Sets the value; an unchanged value tells no one, so an editor's own echo stops here. */
  public void put(String name, Object value) {
    synchronized (this) {
      if (values.containsKey(name) && Objects.equals(values.get(name), value)) {
        return;
      }
      values.put(name, value);
    }
    for (Binding<String> binding : bindings) {
      if (name.equals(binding.getName())) {
        binding.setValue(String.valueOf(value));
      }
    }
    for (Observer2<String> observer : observers) {
      observer.onValueChanged(name);
    }
  }

  /** @return the names of the parameters that the order takes, all of them without an order */
  public synchronized List<String> getNames(OrderDefinition order) {
    List<String> names = new ArrayList<String>();
    for (String name : values.keySet()) {
      if (order == null || order.takes(name)) {
        names.add(name);
      }
    }
    return names;
  }

  public void addBinding(Binding<String> binding) {
    bindings.add(binding);
  }

  public void removeBinding(Binding<String> binding) {
    bindings.remove(binding);
  }

  public void addObserver(Observer2<String> observer) {
    observers.add(observer);
  }

  public void removeObserver(Observer2<String> observer) {
    observers.remove(observer);
  }
}
