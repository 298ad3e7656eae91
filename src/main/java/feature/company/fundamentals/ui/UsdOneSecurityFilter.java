/*
 * Accepts batch definitions for one fixed contract by checking that the contract is supported and
 * listed, and the batch's exchange and currency against ONE and USD.
 */
package feature.company.fundamentals.ui;

import jclient.Instrument2;
import elrelin.BatchDefinition;
import elrelin.BatchFilter;

class UsdOneSecurityFilter implements BatchFilter {
	private final Instrument2 contract;

	UsdOneSecurityFilter(Instrument2 contract) {
		this.contract = contract;
	}

	@Override
	public boolean accept(BatchDefinition bd) {
		// When isNotCompatMode() is true, the result is just whether the contract is supported.
		// Otherwise a batch passes only for a supported, listed contract and a batch that either
		// helper accepts.
		boolean compat = HtmlTable.isNotCompatMode();
		boolean matched = false;
		boolean f1 = contract.isSupported();
		if(!compat) {
			check: {
				if(f1) {
					f1 = contract.isListed();
					if(compat) {
						return f1;
					}
					if(f1) {
						f1 = isOneUsd(bd);
						if(!compat) {
							if(f1) {
								matched = true;
								if(!compat) {
									break check;
								}
							}
							f1 = isOneUsdAlt(bd);
						}
						if(compat) {
							return f1;
						}
						if(f1) {
							matched = true;
						}
					}
				}
			}
			f1 = matched;
		}
		return f1;
	}

	/**
	 * With isCompatMode() true this needs exchange ONE and currency USD; otherwise exchange ONE
	 * alone is enough.
	 */
	private static boolean isOneUsd(BatchDefinition bd) {
		boolean compat = HtmlTable.isCompatMode();
		boolean f1 = "ONE".equals(bd.getExchange());
		if(compat) {
			if(!f1) {
				return false;
			}
			f1 = "USD".equals(bd.getCurrency());
		}
		if(!compat) {
			return f1;
		}
		if(f1) {
			return true;
		}
		return false;
	}

	/**
	 * Same test keyed on isNotCompatMode(): false needs exchange ONE and currency USD, while true
	 * needs exchange ONE only.
	 */
	private static boolean isOneUsdAlt(BatchDefinition bd) {
		boolean compat = HtmlTable.isNotCompatMode();
		boolean f1 = "ONE".equals(bd.getExchange());
		if(!compat) {
			if(!f1) {
				return false;
			}
			f1 = "USD".equals(bd.getCurrency());
		}
		if(compat) {
			return f1;
		}
		if(f1) {
			return true;
		}
		return false;
	}
}
