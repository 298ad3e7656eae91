package feature.company.fundamentals.types;

import feature.company.fundamentals.data.AnalysisScope;

/**
 * The display option of which financial statement is shown.
 */
public class Scope {

    /** The key of the option. */
    public static final String KEY = "scope";

    private final AnalysisScope analysisScope;

    public Scope(AnalysisScope analysisScope) {
        this.analysisScope = analysisScope;
    }

    public AnalysisScope getAnalysisScope() {
        return analysisScope;
    }
}
