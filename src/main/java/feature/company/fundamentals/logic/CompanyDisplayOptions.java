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
    private final java.util.Map<String, Object> options;

    public CompanyDisplayOptions(FundamentalsType type, boolean analystEstimates) {
        this(type, analystEstimates, java.util.Collections.<String, Object>emptyMap());
    }

    private CompanyDisplayOptions(FundamentalsType type, boolean analystEstimates, java.util.Map<String, Object> options) {
        this.type = type;
        this.analystEstimates = analystEstimates;
        this.options = options;
    }

    /** These options with the option of the key (such as the frequency of the statements shown) set to the value. */
    public CompanyDisplayOptions withOption(String key, Object value) {
        java.util.Map<String, Object> changed = new java.util.HashMap<String, Object>(options);
        changed.put(key, value);
        return new CompanyDisplayOptions(type, analystEstimates, java.util.Collections.unmodifiableMap(changed));
    }

    /** The option of the key; null while it is not set. */
    public Object getOption(String key) {
        return options.get(key);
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
        return type == options.type && analystEstimates == options.analystEstimates && this.options.equals(options.options);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(type) * 2 + (analystEstimates ? 1 : 0) + 4 * options.hashCode();
    }
}
