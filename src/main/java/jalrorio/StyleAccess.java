package jalrorio;

/**
 * Marks the package constructors of the combo style descriptions; no instance is made.
 */
final class StyleAccess {
  private StyleAccess() {
  }
}
