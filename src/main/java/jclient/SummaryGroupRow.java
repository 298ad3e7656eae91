package jclient;

import jalrotor.def.AccountSpec;

/**
 * A group row that only shows totals of the rows under it: percentages of it do not apply.
 */
public class SummaryGroupRow extends GroupRow
{
	public SummaryGroupRow(Object owner, String label, AccountSpec spec, String key) {
		super(owner, label, spec, key, true);
	}
}
