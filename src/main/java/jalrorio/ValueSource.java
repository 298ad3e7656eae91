package jalrorio;

/**
 * Supplies the values that a {@link ComboSelector} offers for its key.
 */
public interface ValueSource {

  /**
   * @param key the selector's key
   * @return the values to list, in display order
   */
  Object[] valuesFor(String key);

}
