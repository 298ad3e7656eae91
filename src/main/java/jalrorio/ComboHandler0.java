package jalrorio;

/**
 * Describes calendar spreads (BotRequestTypes.COMBO_0).
 */
final class ComboHandler0 extends SummaryComboHandler {

  ComboHandler0() {
    super(new SpreadSummaryBase(null));
  }
}
