package portfolio.asset;

import java.util.Set;

import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModelManager;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.PositionModel;

import jfix.SecurityType;

import jutils.Log;

/**
 * A grouping of the asset view of a portfolio for one account spec and security type: it says
 * under which rows (AssetRowType levels) a position goes, which positions it leaves out and the
 * name it is shown under.
 */
public abstract class AssetRowGroup {

	private final AccountSpec accountSpec;
	private final SecurityType secType;

	public AssetRowGroup(AccountSpec accountSpec, SecurityType secType) {
		this.accountSpec = accountSpec;
		this.secType = secType;
	}

	public AccountSpec getAccountSpec() {
		return accountSpec;
	}

	public SecurityType getSecurityType() {
		return secType;
	}

	/** The row that the position of the contract in the account goes under, made where missing. */
	public abstract AssetRow buildRow(PositionModel pos, Instrument2 inst, AccountSpec acct, boolean isAggregated);

	public abstract String getDisplayName();

	/** Whether the positions stand side by side, without account or model levels of their own. */
	public boolean isFlat() {
		return false;
	}

	/** Whether the group sums the positions of every account. */
	public boolean isTotal() {
		return false;
	}

	public boolean isGroupedByModel() {
		return false;
	}

	/**
	 * Leaves out a position of another security type than the group's, and one of an account that
	 * the group's spec does not stand for (every account stands for all of them).
	 */
	public boolean shouldSkip(Instrument2 inst, AccountSpec acct) {
		if (secType != null && inst != null && inst.getSecType() != secType) {
			return true;
		}
		return !accountSpec.isAllAccounts() && acct != null
				&& !Log.sameAccount(accountSpec.getAccountId(), acct.getAccountId());
	}

	/** The account models of the session. */
	protected AccountModelManager getModelsManager() {
		return ClientApp.getInstance().getConfig().getModelManager();
	}

	/** Whether the account holds no models: its positions stand outside any model. */
	protected boolean isUnmodeled(AccountSpec acct) {
		Set<AccountSpec> models = getModelsManager().getModels(acct, true);
		return models.isEmpty();
	}
}
