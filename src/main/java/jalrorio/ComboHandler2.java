package jalrorio;

/**
 * Describes vertical spreads (BotRequestTypes.COMBO_2).
 */
final class ComboHandler2 extends SummaryComboHandler {

  ComboHandler2() {
    super(new VerticalSummary(null));
  }
}
