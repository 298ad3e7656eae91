package jalrorio;

/**
 * Describes condors (BotRequestTypes.COMBO_X).
 */
final class ComboHandlerX extends SummaryComboHandler {

  ComboHandlerX() {
    super(new ButterflySummary(null));
  }
}
