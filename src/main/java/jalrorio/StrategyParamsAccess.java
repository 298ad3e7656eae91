package jalrorio;

/**
 * Marks the package constructors of {@link SpinnerValueBinding}; no instance is made.
 */
final class StrategyParamsAccess {
  private StrategyParamsAccess() {
  }
}
