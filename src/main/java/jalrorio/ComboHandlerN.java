package jalrorio;

/**
 * Describes the combos of BotRequestTypes.COMBO_N leg by leg.
 */
final class ComboHandlerN extends SummaryComboHandler {

  ComboHandlerN() {
    super(null);
  }
}
