package jalrorio;

/**
 * Describes the combos of BotRequestTypes.COMBO_L leg by leg.
 */
final class ComboHandlerL extends SummaryComboHandler {

  ComboHandlerL() {
    super(null);
  }
}
