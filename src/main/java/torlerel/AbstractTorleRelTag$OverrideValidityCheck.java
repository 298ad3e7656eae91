package torlerel;

/**
 * Which of the validity checks of a generic tick a caller asks to skip when it tests whether the
 * tick may be requested for a contract.
 */
public enum AbstractTorleRelTag$OverrideValidityCheck {
    /** All checks apply. */
    NONE,
    /** The market data permission check is skipped; the contract checks still apply. */
    IGNORE_DATA_PERMISSION_CHECK;

    public boolean ignoresDataPermission() {
        return this == IGNORE_DATA_PERMISSION_CHECK;
    }
}
