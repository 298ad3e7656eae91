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

	static boolean isEmpty(ContractInfo contract) {
		return contract == null || (contract instanceof Instrument2 && Instrument2.isEmpty((Instrument2) contract));
	}

	static boolean isPlaceholder(ContractInfo contract) {
		return isEmpty(contract);
	}
}
