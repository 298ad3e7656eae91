package trader.common;

/**
 * What the panels of the trading screens share.
 */
public final class UICommon {

    /** The actions that a panel's action handler performs on request. */
    public enum Actions {
        OPEN,
        UPDATE,
        SETTINGS_CHANGED,
        CLOSE
    }

    private UICommon() {
    }
}
