package calvarel.ia;

/**
 * Marks the account data (cash by currency, base currency) that a risk analysis runs on.
 */
public interface CustomerAccountIf {
	/** The account's cash by currency. */
	java.util.Map<com.ib.jolt.ref.interest.Currency, Double> getCashPositions();
}
