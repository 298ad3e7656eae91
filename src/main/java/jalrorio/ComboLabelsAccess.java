package jalrorio;

/**
 * Marks the package constructors of the combo summaries; no instance is made.
 */
final class ComboLabelsAccess {
  private ComboLabelsAccess() {
  }
}
