package jclient;

/**
 * Rules on the contracts of orders, by contract: hands on to trader.common.ContractRules, which
 * holds them.
 */
public final class ContractRules
{
	private ContractRules() {
	}

	/**
	 * Whether the server restricts the contract for the user, so that orders for it are not
	 * transmitted.
	 */
	public static boolean isRestricted(Instrument2 contract) {
		return trader.common.ContractRules.RESTRICTED.matches(contract);
	}
}
