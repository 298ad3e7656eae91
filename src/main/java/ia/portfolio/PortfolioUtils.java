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

	/** The text as a toolbar label: its markup taken out; null for none. */
	public static String label(String text) {
		return text == null ? null : text.replaceAll("<[^>]*>", "").trim();
	}

	/**
	 * Makes the account the one the windows work in and opens the account management page, where
	 * its margin and exposure fees are shown.
	 */
	public static void open(java.awt.Component parent, AccountSpec account) {
		jclient.ClientApp client = jclient.ClientApp.getInstance();
		if (client != null && account != null && !AccountSpec.isNull(account)) {
			client.selectAccount(account, false);
		}
		feature.ssoserver.SsoAction.ACCT_MGMT_MAIN.openPage();
	}
}
