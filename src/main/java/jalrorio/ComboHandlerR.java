package jalrorio;

/**
 * Describes rolls (BotRequestTypes.COMBO_R).
 */
final class ComboHandlerR extends SummaryComboHandler {

  ComboHandlerR() {
    super(new PairSummaryAlt(null));
  }
}
