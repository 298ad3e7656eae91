package calvarel.ia;

/**
 * The analysis of a portfolio's risk.
 */
public interface PortfolioAnalysisIf {
	/** The portfolio analysed. */
	Object getPortfolio();

	boolean hasPreviouslyClosedPositions();

	void setConfidenceIndex(int confidenceIndex);

	void setModelCalculationActivated(boolean activated);

	void shutdown();
}
