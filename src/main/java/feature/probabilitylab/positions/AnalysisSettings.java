package feature.probabilitylab.positions;

/**
 * The settings an analysis of positions runs with: whether it analyzes the performance
 * portfolio (the account's own positions, which it then follows), and which of that portfolio's
 * two parts, the primary and the secondary positions, it takes in.
 */
public class AnalysisSettings implements PositionProvider {

    private final boolean performancePortfolio;
    private final boolean primaryEnabled;
    private final boolean secondaryEnabled;

    public AnalysisSettings(boolean performancePortfolio, boolean primaryEnabled, boolean secondaryEnabled) {
        this.performancePortfolio = performancePortfolio;
        this.primaryEnabled = primaryEnabled;
        this.secondaryEnabled = secondaryEnabled;
    }

    public boolean isPerformancePortfolio() {
        return performancePortfolio;
    }

    public boolean isPrimaryEnabled() {
        return primaryEnabled;
    }

    public boolean isSecondaryEnabled() {
        return secondaryEnabled;
    }

    /** The performance portfolio's positions are the portfolio's own. */
    @Override
    public boolean isPortfolioBased() {
        return performancePortfolio;
    }
}
