package jalrotor;

/**
 * A portfolio column whose values are shares of an account's value (its net liquidation value),
 * so that the account window sums and shows them against the account.
 */
public interface AccountValueColumn {
}
