package ia.portfolio;

import jalrotor.def.AccountSpec;

/**
 * Checks on the accounts that the portfolio and account windows show.
 */
public final class PortfolioUtils {

	private PortfolioUtils() {
	}

	/** Whether the spec is the session's default account. */
	public static boolean isDefault(AccountSpec spec) {
		return AccountSpec.isDefault(spec);
	}
}
