package com.ib.chart.spreadanalyzer;

/**
 * The settings of the option strategy analyzer that a spread analyzer state was built with. A state
 * carries them on to the states built from it (ExpiryGroup, GraphGroup), and its pricescan request
 * reads them: whether the greeks are aggregated with the contract multipliers, the multiplier common
 * to all greeks, whether the volatility is varied too, and how many grid points each side of the
 * price domain has.
 */
public class AnalyzerSettings
{
	private final boolean contractMultiplierIncluded;
	private final double commonGreekMultiplier;
	private final boolean volatilityVariationRequested;
	private final int halfGridCount;

	public AnalyzerSettings(boolean contractMultiplierIncluded, double commonGreekMultiplier,
			boolean volatilityVariationRequested, int halfGridCount)
	{
		this.contractMultiplierIncluded = contractMultiplierIncluded;
		this.commonGreekMultiplier = commonGreekMultiplier;
		this.volatilityVariationRequested = volatilityVariationRequested;
		this.halfGridCount = halfGridCount;
	}

	public boolean isContractMultiplierIncluded()
	{
		return contractMultiplierIncluded;
	}

	public double getCommonGreekMultiplier()
	{
		return commonGreekMultiplier;
	}

	public boolean isVolatilityVariationRequested()
	{
		return volatilityVariationRequested;
	}

	public int getHalfGridCount()
	{
		return halfGridCount;
	}
}
