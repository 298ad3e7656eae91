package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.def.AccountSpec;

/**
 * The row of an account (or of one of its models) on a positions portfolio page: it is found
 * under the model's name and holds the values that the server reports for it, such as its net
 * liquidation value.
 */
public class AccountSummaryRow extends GroupRow
{
	private final Map<String, AccountUpdate> values = new ConcurrentHashMap<String, AccountUpdate>();

	/**
	 * @param owner the portfolio page that the row belongs to
	 * @param spec the account, or the account and model, that the row sums up
	 */
	public AccountSummaryRow(Object owner, AccountSpec spec) {
		super(owner, spec.getModel(), spec, spec.getModel(), false);
	}

	/**
	 * Takes a value reported for the account; a later value of the same name replaces it.
	 */
	public void update(AccountUpdate update) {
		for (AccountUpdate part : update.parts()) {
			values.put(part.getKey(), part);
		}
	}

	/**
	 * The last value reported under the name, or null.
	 */
	public String getAccountValue(String key) {
		AccountUpdate update = values.get(key);
		return update == null ? null : update.getValue();
	}
}
