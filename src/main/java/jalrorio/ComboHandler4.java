package jalrorio;

/**
 * Describes the combos of BotRequestTypes.COMBO_4 leg by leg.
 */
final class ComboHandler4 extends SummaryComboHandler {

  ComboHandler4() {
    super(null);
  }
}
