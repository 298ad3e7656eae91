package jalrorio;

/**
 * Describes call spreads (BotRequestTypes.COMBO_O).
 */
final class ComboHandlerO extends SummaryComboHandler {

  ComboHandlerO() {
    super(new CallSpreadSummary(null));
  }
}
