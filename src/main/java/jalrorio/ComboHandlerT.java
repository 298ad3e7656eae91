package jalrorio;

/**
 * Describes three-leg combos (BotRequestTypes.COMBO_T).
 */
final class ComboHandlerT extends SummaryComboHandler {

  ComboHandlerT() {
    super(new ThreeLegSummary(null));
  }
}
