package calvarel.ia;

/**
 * Marks the account data (cash by currency, base currency) that a risk analysis runs on.
 */
public interface CustomerAccountIf {
}
