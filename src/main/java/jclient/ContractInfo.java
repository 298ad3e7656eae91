package jclient;

import jfix.SecurityType;

/**
 * What volatility and option code reads of a contract; Instrument2 is the instrument that
 * implements it.
 */
public interface ContractInfo
{
	int getConid();

	SecurityType getSecType();

	double getStrike();

	ContractInfo getUnderlying();

	/** The contract's expiry as the text that expiry-keyed data (volatility curves) is stored under. */
	String getExpiryKey();

	/** The contract as lists name it: its description, or id, type and strike (describe). */
	default String getDisplayName() {
		return describe(this);
	}

	/** The option model of the contract, null for one without. */
	optionmodel.CalcVisitor getCalcVisitor();

	/** The market data of the contract, read under a keep-alive preference. */
	jclient.record.Record quotes();

	/** What the contract's attributes tell its price cells (interactive, quoted in yield). */
	Instrument2.Traits attributes();

	/** The rules that format the contract's prices. */
	jmarketrules.MarketRules priceFormat();

	/** Whether the contract cannot be priced without a volatility. */
	boolean requiresVolatility();

	/** Whether a volatility may be given for the contract's pricing. */
	boolean acceptsVolatility();

	/** Whether the contract is priced off another (related) contract: its underlying. */
	default boolean hasRelatedContract() {
		return getUnderlying() != null;
	}

	/**
	 * The contract for a log line: its description, or id, type and strike.
	 */
	static String describe(ContractInfo contract) {
		if (contract instanceof Instrument2) {
			return ((Instrument2) contract).getDescription();
		}
		return contract == null ? "null" : contract.getConid() + " " + contract.getSecType() + " " + contract.getStrike(); // $NON-NLS-1$
	}

	static boolean isEmpty(ContractInfo contract) {
		return contract == null || (contract instanceof Instrument2 && Instrument2.isEmpty((Instrument2) contract));
	}

	static boolean isPlaceholder(ContractInfo contract) {
		return isEmpty(contract);
	}

	/** Whether the contract has expiration dates (options, futures, warrants ...), as its type says. */
	default boolean supportsExpirations() {
		return getSecType() != null && getSecType().hasExpiry();
	}
}
