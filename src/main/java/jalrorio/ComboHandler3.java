package jalrorio;

/**
 * Describes ratio spreads (BotRequestTypes.COMBO_3).
 */
final class ComboHandler3 extends SummaryComboHandler {

  ComboHandler3() {
    super(new RatioSpreadSummary(null));
  }
}
