package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.configure.AccountEntry;

import jalrotor.def.AccountSpec;

/**
 * The row of an account group in the account portfolio: it stands for the group's account and
 * is found under the group's name, with a row for each member account and the model rows added
 * under it.
 */
public class ModelGroupRow extends GroupRow
{
	private final List<ModelRow> members = new CopyOnWriteArrayList<ModelRow>();
	private final List<ModelRow> models = new CopyOnWriteArrayList<ModelRow>();

	/**
	 * @param owner the portfolio table that the row belongs to
	 * @param account the group's account
	 * @param group the group's name, which the row shows and is found under
	 */
	public ModelGroupRow(Object owner, AccountEntry account, String group) {
		super(owner, group, new AccountSpec(account.getName()), group, false);
	}

	/** The account that the group's positions are held under. */
	public AccountSpec getAccount() {
		return getSpec();
	}

	public void addMemberRow(ModelRow row) {
		members.add(row);
	}

	public void addModel(ModelRow row) {
		models.add(row);
	}

	/**
	 * @return whether the account is the group's own or that of one of its member or model rows
	 */
	public boolean accepts(AccountSpec spec) {
		if (spec == null) {
			return false;
		}
		if (sameAccount(spec, getSpec())) {
			return true;
		}
		return anyOf(members, spec) || anyOf(models, spec);
	}

	private static boolean anyOf(List<ModelRow> rows, AccountSpec spec) {
		for (ModelRow row : rows) {
			if (sameAccount(spec, row.getSpec())) {
				return true;
			}
		}
		return false;
	}

	private static boolean sameAccount(AccountSpec a, AccountSpec b) {
		return b != null && a.getAccountId() != null && a.getAccountId().equals(b.getAccountId());
	}
}
