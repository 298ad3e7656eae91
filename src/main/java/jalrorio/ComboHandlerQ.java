package jalrorio;

/**
 * Describes straddles (BotRequestTypes.COMBO_Q).
 */
final class ComboHandlerQ extends SummaryComboHandler {

  ComboHandlerQ() {
    super(new StrikeSummary(null));
  }
}
