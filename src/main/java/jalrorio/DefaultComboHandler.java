package jalrorio;

/**
 * Describes a single-leg combo, whatever its type, leg by leg.
 */
final class DefaultComboHandler extends SummaryComboHandler {

  DefaultComboHandler() {
    super(null);
  }
}
