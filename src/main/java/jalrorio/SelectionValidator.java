package jalrorio;

/**
 * Checks the values chosen along a chain of {@link ComboSelector}s and shows what it rejects.
 */
public interface SelectionValidator {

  /**
   * @return true when the chosen values (empty where the chain has no such selector) form a valid
   *         selection
   */
  boolean matches(String time, String strategy, String type, String zone, String country, ComboSelector selector);

  /**
   * Marks that the user changed the root selection.
   */
  void setChanged(boolean changed);

  /**
   * Shows a message about the selection; error marks it as an error.
   */
  void showMessage(String message, boolean error);

}
