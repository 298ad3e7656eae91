package jclient;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.def.AccountSpec;

/**
 * The row of an account's allocation to a model: it hangs under the model's row and holds the
 * values that the server reports for the account in that model. The allocation rows of one
 * account are kept together in a set, which the row joins when it is made.
 */
public class AllocationRow extends ModelNode
{
	private final Set<AllocationRow> accountRows;
	private final Map<String, AccountUpdate> values = new ConcurrentHashMap<String, AccountUpdate>();

	/**
	 * @param owner the portfolio page that the row belongs to
	 * @param accountRows the allocation rows of the same account, which this row joins
	 * @param spec the account and model of the allocation
	 */
	public AllocationRow(Object owner, Set<AllocationRow> accountRows, AccountSpec spec) {
		super(owner, spec.getAccount(), false, spec);
		this.accountRows = accountRows;
		setIdentity(String.valueOf(spec.getRowKey()));
		accountRows.add(this);
	}

	/**
	 * The allocation rows of this row's account, this one included.
	 */
	public Set<AllocationRow> getAccountRows() {
		return accountRows;
	}

	/**
	 * Takes a value reported for the allocation; a later value of the same name replaces it.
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
