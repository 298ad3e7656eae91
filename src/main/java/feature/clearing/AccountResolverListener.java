package feature.clearing;

/**
 * Told when the clearing items of an order's accounts have been resolved.
 */
public interface AccountResolverListener {
	void onAccountsResolved(AccountResolver resolver);
}
