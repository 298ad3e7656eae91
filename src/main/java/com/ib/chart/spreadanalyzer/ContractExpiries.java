package com.ib.chart.spreadanalyzer;

import com.ib.jolt.ref.time.Expiry;

import java.text.ParseException;

import jclient.ContractInfo;

/**
 * The expiries of the contracts that a spread analyzer reads: the day a contract expires, and
 * whether it lies past an edge.
 */
public final class ContractExpiries
{
	private ContractExpiries() {
	}

	/**
	 * @return the day the contract expires, read from its yyyyMMdd expiry key; null for a contract
	 *         without expiry
	 */
	public static Expiry expiryOf(ContractInfo contract) {
		String key = contract == null ? null : contract.getExpiryKey();
		if (key == null || key.trim().length() < 8) {
			return null;
		}
		try {
			return new Expiry(key.trim().substring(0, 8));
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @return true when the expiry lies after the edge; a contract without expiry never does
	 */
	public static boolean isAfter(Expiry edge, Expiry expiry) {
		return expiry != null && expiry.after(edge);
	}
}
