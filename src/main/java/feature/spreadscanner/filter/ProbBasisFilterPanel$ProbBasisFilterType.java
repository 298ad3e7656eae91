package feature.spreadscanner.filter;

/**
 * The probabilities a scanner row is scored on: the user's own forecast (the lab's reshaped
 * density) or the market's, implied by the option prices.
 */
public enum ProbBasisFilterPanel$ProbBasisFilterType {
	MY_FORECAST, MARKET
}
