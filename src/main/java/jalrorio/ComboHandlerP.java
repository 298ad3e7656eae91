package jalrorio;

/**
 * Describes pairs (BotRequestTypes.COMBO_P).
 */
final class ComboHandlerP extends SummaryComboHandler {

  ComboHandlerP() {
    super(new PairSummary(null));
  }
}
