package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jalrorio.proxy.ComboMessageType;

/**
 * A request about a combo: its kind and what it is about (the combo, who asked), in the order
 * they were added.
 */
public class ComboRequest {

  private final ComboMessageType type;
  private final List<Object> items = new ArrayList<Object>();

  public ComboRequest(ComboMessageType type) {
    this.type = type;
  }

  public void add(Object item) {
    items.add(item);
  }
}
