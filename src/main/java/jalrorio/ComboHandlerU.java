package jalrorio;

/**
 * Describes the combos of BotRequestTypes.COMBO_U leg by leg.
 */
final class ComboHandlerU extends SummaryComboHandler {

  ComboHandlerU() {
    super(null);
  }
}
