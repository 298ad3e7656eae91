package ia.portfolio;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ib.jolt.ref.interest.Currency;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;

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

	/** The category of the whole portfolio, which every position and leg counts in. */
	public static final String EQUITY = "Equity";

	/**
	 * Works out the impact of an order on the account's portfolio (null for the session's current
	 * account): the whole portfolio ("Equity") changes by the order's amount, and each security type
	 * the order trades changes by the value of its legs of that type. The listener is told at once.
	 */
	public static void requestImpact(AccountSpec account, List<? extends PortfolioLeg> legs, double amount, Currency currency,
			ImpactListener listener) {
		jclient.ClientApp client = jclient.ClientApp.getInstance();
		AccountSpec spec = account != null ? account : client.getAccountManager().getSelectedAccount();
		Map<String, double[]> sums = new LinkedHashMap<String, double[]>();
		sums.put(EQUITY, new double[] { 0, amount });
		for (talrenex.PositionValues position : client.getPositionValuesStore().positions(spec)) {
			double value = position.getMarketValue();
			if (!position.isClosed() && jutils.Log.isValid(value)) {
				sums.get(EQUITY)[0] += value;
				String category = categoryOf(client.getContractCache().getContract(position.getContractId()));
				if (category != null) {
					sums.computeIfAbsent(category, key -> new double[2])[0] += value;
				}
			}
		}
		for (PortfolioLeg leg : legs) {
			String category = categoryOf(leg.getContract());
			if (category != null && jutils.Log.isValid(leg.getValue())) {
				sums.computeIfAbsent(category, key -> new double[2])[1] += leg.getValue();
			}
		}
		Map<String, PortfolioImpact> exposures = new LinkedHashMap<String, PortfolioImpact>();
		for (Map.Entry<String, double[]> entry : sums.entrySet()) {
			exposures.put(entry.getKey(), new PortfolioImpact(entry.getValue()[0], entry.getValue()[1]));
		}
		listener.onImpact(exposures, currency);
	}

	/** The category a contract counts in: the name of its security type (null for no contract). */
	private static String categoryOf(Instrument2 contract) {
		return contract == null || contract.getSecType() == null ? null : contract.getSecType().getDisplayName();
	}
}
