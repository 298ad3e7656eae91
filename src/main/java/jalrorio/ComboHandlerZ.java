package jalrorio;

/**
 * Describes the combos of BotRequestTypes.COMBO_Z leg by leg.
 */
final class ComboHandlerZ extends SummaryComboHandler {

  ComboHandlerZ() {
    super(null);
  }
}
