package feature.company.ratios;

/**
 * The company ratios that the fundamentals overview shows, the 52 week high and low among them.
 */
public enum RatioType {
	PE_RATIO,
	PRICE_TO_BOOK,
	DIVIDEND_YIELD,
	EPS,
	ROE,
	PRICE_TO_SALES,
	BETA,
	MARKET_CAP,
	HIGH_52_WEEKS,
	LOW_52_WEEKS
}
