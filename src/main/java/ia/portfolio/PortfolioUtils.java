package ia.portfolio;

import jalrotor.def.AccountSpec;

/**
 * Checks on the accounts that the portfolio and account windows show.
 */
public final class PortfolioUtils {

	private PortfolioUtils() {
	}

	/** Whether the session's accounts pay exposure fees, which the margin table then lists. */
	public static boolean hasExposureFees() {
		jclient.ClientApp client = jclient.ClientApp.getInstance();
		return client != null && client.features().isEnabled(feature.selector.FeatureFlags.EXPOSURE_FEES);
	}

	/** Whether the spec is the session's default account. */
	public static boolean isDefault(AccountSpec spec) {
		return AccountSpec.isDefault(spec);
	}
}
