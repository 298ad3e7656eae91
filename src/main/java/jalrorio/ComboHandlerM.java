package jalrorio;

/**
 * Describes the combos of BotRequestTypes.COMBO_M leg by leg.
 */
final class ComboHandlerM extends SummaryComboHandler {

  ComboHandlerM() {
    super(null);
  }
}
