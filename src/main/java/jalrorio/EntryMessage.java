package jalrorio;

import ji18n.Language;

/**
 * A message that the rapid order entry shows its user, by its language key.
 */
public enum EntryMessage {
  INVALID_ORDER("Invalid_Order");

  private final String key;

  EntryMessage(String key) {
    this.key = key;
  }

  public String getText() {
    return Language.get(key);
  }
}
