package jalrorio;

import jfix.ComboKey;

/**
 * What identifies a built combo: the key of its legs and its description.
 */
public class ComboDescriptor {

  private final ComboKey key;
  private final String description;

  public ComboDescriptor(ComboKey key, String description) {
    this.key = key;
    this.description = description;
  }

  public ComboKey getKey() {
    return key;
  }

  public String getDescription() {
    return description;
  }
}
