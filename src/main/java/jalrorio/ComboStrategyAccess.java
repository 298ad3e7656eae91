package jalrorio;

/**
 * Marks the package constructors of the combo column strategies; no instance is made.
 */
final class ComboStrategyAccess {
  private ComboStrategyAccess() {
  }
}
