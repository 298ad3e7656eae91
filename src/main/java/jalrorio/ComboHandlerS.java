package jalrorio;

/**
 * Describes spreads without their expiry (BotRequestTypes.COMBO_S).
 */
final class ComboHandlerS extends SummaryComboHandler {

  ComboHandlerS() {
    super(new SpreadSummaryVariant(null));
  }
}
