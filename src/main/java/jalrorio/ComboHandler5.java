package jalrorio;

/**
 * Describes the combos of BotRequestTypes.COMBO_5 leg by leg.
 */
final class ComboHandler5 extends SummaryComboHandler {

  ComboHandler5() {
    super(null);
  }
}
