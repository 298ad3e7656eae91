package trader.order.confirm.muni;

/**
 * The bond compliance checks of a muni order's confirmation.
 */
public final class BondComplianceUtilities {

  private BondComplianceUtilities() {
  }

  /**
   * What the confirmation asks of the user about the quotes of comparable bonds: nothing, that no
   * quote was found (for an opening or a closing order), or that only one quote was found.
   */
  public enum ComplianceConfirmationPrompt {
    NONE,
    CONFIRMATION_NO_QUOTES,
    CONFIRMATION_NO_QUOTES_CLOSING_ORDER,
    CONFIRMATION_ONE_QUOTE
  }
}
