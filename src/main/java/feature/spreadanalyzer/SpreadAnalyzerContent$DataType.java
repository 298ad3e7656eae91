package feature.spreadanalyzer;

/**
 * What a spread analyzer sub-plot shows. Kept top-level under this name, as the chart classes
 * name it.
 */
public enum SpreadAnalyzerContent$DataType
{
	/** profit and loss of the positions across the price range */
	PnL
}
