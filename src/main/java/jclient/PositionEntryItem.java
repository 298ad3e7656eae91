package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.def.AccountSpec;

import talrenex.PositionValues;

/**
 * A child row of an account portfolio table: the entry of one account, named by the account id,
 * summing the values that are put in it for each of its details.
 */
public class PositionEntryItem extends PositionEntry
{
	private final Map<Object, PositionValues> values = new ConcurrentHashMap<Object, PositionValues>();

	public PositionEntryItem(PositionModel table, String name) {
		super(table, name);
	}

	@Override
	public AccountSpec getAccountSpec() {
		return new AccountSpec(getName());
	}

	/**
	 * Puts the values of a detail (a position of the account) and adds the detail.
	 */
	public void setValues(Object detailKey, PositionValues positionValues) {
		values.put(detailKey, positionValues);
		addDetail(detailKey);
	}

	@Override
	protected PositionValues getValues(Object detailKey) {
		return values.get(detailKey);
	}
}
