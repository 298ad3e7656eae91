package jalrorio;

/**
 * Describes synthetics by their future leg (BotRequestTypes.COMBO_Y).
 */
final class ComboHandlerY extends SummaryComboHandler {

  ComboHandlerY() {
    super(new ContractPriceSummary(null));
  }
}
