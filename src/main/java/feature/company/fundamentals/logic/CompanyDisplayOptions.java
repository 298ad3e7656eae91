package feature.company.fundamentals.logic;

import feature.company.fundamentals.types.FundamentalsType;

/**
 * What the company page shows: the section type on display, and whether the analyst estimates
 * are shown with it. Options with the same values are equal, so a view can drop a repeat.
 */
public class CompanyDisplayOptions {

    /** No section on display: views do not refresh for it. */
    public static final CompanyDisplayOptions EMPTY = new CompanyDisplayOptions(FundamentalsType.NONE, false);

    private final FundamentalsType type;
    private final boolean analystEstimates;

    public CompanyDisplayOptions(FundamentalsType type, boolean analystEstimates) {
        this.type = type;
        this.analystEstimates = analystEstimates;
    }

    public FundamentalsType getType() {
        return type;
    }

    public boolean showAnalystEstimates() {
        return analystEstimates;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CompanyDisplayOptions)) {
            return false;
        }
        final CompanyDisplayOptions options = (CompanyDisplayOptions)other;
        return type == options.type && analystEstimates == options.analystEstimates;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(type) * 2 + (analystEstimates ? 1 : 0);
    }
}
