package jalrorio;

/**
 * Describes butterflies (BotRequestTypes.COMBO_6).
 */
final class ComboHandler6 extends SummaryComboHandler {

  ComboHandler6() {
    super(new ThreeLegSummary(null));
  }
}
