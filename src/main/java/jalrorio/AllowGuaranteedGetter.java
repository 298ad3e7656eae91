package jalrorio;

/**
 * Works out whether a combo may be routed natively (guaranteed) on an exchange, through
 * ComboExchangeRouter.
 */
final class AllowGuaranteedGetter {

  /** Why a combo cannot be routed natively. */
  enum SupportComboNativelyError {
    COMBO_EV_RULE_NOT_ALLOWED,
    LEGS_HAS_DIFFERENT_EVRULE,
    COMBO_NATIVELY_NOT_SUPPORTED
  }

  private AllowGuaranteedGetter() {
  }
}
