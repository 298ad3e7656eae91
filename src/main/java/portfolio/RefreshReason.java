package portfolio;

/**
 * Why a portfolio table refreshes its rows.
 */
public enum RefreshReason {
    DEFAULT
}
