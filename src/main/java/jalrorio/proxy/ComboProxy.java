package jalrorio.proxy;

/**
 * Told by a combo's selectors how the selection stands: the root selector reports that its items
 * were reset, and a selector at the end of the chain reports that a value was chosen.
 */
public interface ComboProxy {

  /**
   * The selection chain was reset.
   *
   * @param complete whether a complete selection stands
   */
  void onChanged(boolean complete);

  /**
   * A selector without children took a new value.
   *
   * @param complete whether a complete selection stands
   * @param refreshed whether the value came from a refresh rather than from the user
   */
  void onValueChanged(boolean complete, boolean refreshed);

}
