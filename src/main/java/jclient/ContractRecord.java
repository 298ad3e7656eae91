package jclient;

import jibtypes.AlgoCapabilities;

/**
 * The record of a contract as the order panels read it: the session and market records of
 * jclient.record's contract record, with the currency, tradability and restriction that the
 * contract details give.
 */
public class ContractRecord extends jclient.record.ContractRecord
{
	private volatile String currency;
	private volatile boolean tradable;
	private volatile boolean restricted;
	private volatile AlgoCapabilities algoCapabilities;

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public boolean isTradable() {
		return tradable;
	}

	public void setTradable(boolean tradable) {
		this.tradable = tradable;
	}

	/**
	 * The algorithms that the contract allows, as its details give them.
	 */
	public AlgoCapabilities getAlgoCapabilities() {
		return algoCapabilities;
	}

	public void setAlgoCapabilities(AlgoCapabilities algoCapabilities) {
		this.algoCapabilities = algoCapabilities;
	}

	public void setRestricted(boolean restricted) {
		this.restricted = restricted;
	}

	/**
	 * No record, or one without session data.
	 */
	public static boolean isEmpty(ContractRecord record) {
		return record == null || !record.hasSessionData();
	}

	public static boolean isUnrestricted(ContractRecord record) {
		return record != null && !record.restricted;
	}
}
