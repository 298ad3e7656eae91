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

	/** The market data of the contract as the record knows it: the units the data holds. */
	public static class MarketData {
		private final java.util.Set<jclient.record.MarketDataUnit> units;

		public MarketData(java.util.Set<jclient.record.MarketDataUnit> units) {
			this.units = units;
		}

		public java.util.Set<jclient.record.MarketDataUnit> getUnits() {
			return units;
		}
	}

	private volatile MarketData marketData;

	/** The market data of the contract; null while unknown. */
	public MarketData getMarketData() {
		return marketData;
	}

	public void setMarketData(MarketData marketData) {
		this.marketData = marketData;
	}

	/**
	 * The record of the contract as its details give it: its currency, the market data it is
	 * permitted, tradable; no contract gives no record.
	 */
	public static ContractRecord of(Instrument2 contract) {
		if (contract == null) {
			return null;
		}
		ContractRecord record = new ContractRecord();
		record.setCurrency(contract.getCurrency());
		record.setTradable(true);
		record.setSessionData(new SessionData(true));
		record.setMarketData(new MarketData(contract.permissions().marketDataUnits()));
		return record;
	}
}
