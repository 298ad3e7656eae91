package feature.spreadanalyzer;

import calvarel.ia.PriceScanIf;
import calvarel.ia.PriceScanIf.PriceScanType;

import ji18n.Language;

import sollerex.AggregatedPricescanResponseIf$AggregatedPriceScanIf;

/**
 * What a spread analyzer sub-plot shows: the profit and loss of the positions across the price
 * range, or one of their greeks. Kept top-level under this name, as the chart classes name it.
 */
public enum SpreadAnalyzerContent$DataType
{
	/** profit and loss of the positions across the price range */
	PnL(PriceScanType.PS_TYPE_PS, "PnL"),
	Delta(PriceScanType.PS_TYPE_DELTA, "Delta"),
	Gamma(PriceScanType.PS_TYPE_GAMMA, "Gamma"),
	Vega(PriceScanType.PS_TYPE_VEGA, "Vega"),
	Theta(PriceScanType.PS_TYPE_THETA, "Theta");

	private final PriceScanType scanType;
	private final String labelKey;

	SpreadAnalyzerContent$DataType(PriceScanType scanType, String labelKey)
	{
		this.scanType = scanType;
		this.labelKey = labelKey;
	}

	/** @return the scan of this type in the aggregated price scan, null without one */
	public PriceScanIf scan(AggregatedPricescanResponseIf$AggregatedPriceScanIf priceScan)
	{
		return priceScan == null ? null : priceScan.getScan(scanType);
	}

	/** @return the label of the axis that shows this type */
	public String label()
	{
		return Language.get(labelKey);
	}
}
