package feature.performance;

import feature.performance.portfolio.PerformanceSource;

import portfolio.QueuedPortfolioChange;

/**
 * Refreshes a performance source when a change of the portfolio that the subclass accepts
 * arrives; other changes leave the source as it is.
 */
public abstract class PerformanceFilterBase {
	private final PerformanceSource source;

	protected PerformanceFilterBase(PerformanceSource source) {
		this.source = source;
	}

	public PerformanceSource getSource() {
		return source;
	}

	/** Refreshes the source when the change is accepted. */
	public void onPortfolioChange(QueuedPortfolioChange result) {
		if (accepts(result)) {
			source.refresh();
		}
	}

	/** @return true for a change that makes the source refresh */
	protected abstract boolean accepts(QueuedPortfolioChange result);
}
