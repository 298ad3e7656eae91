package feature.market.efp;

import elrelin.BatchDefinition;

import jfix.SecurityType;

/**
 * Tells EFP legs from the others.
 */
public final class EfpSupport {
	private EfpSupport() {
	}

	public static boolean isEfp(BatchDefinition leg) {
		return leg != null && leg.getSecurityType() == SecurityType.EFP;
	}
}
