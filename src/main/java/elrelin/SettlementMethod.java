package elrelin;

/**
 * How an exercised contract settles: by delivering the underlying, or in cash.
 */
public enum SettlementMethod {
    PHYSICAL,
    CASH_BALANCE
}
