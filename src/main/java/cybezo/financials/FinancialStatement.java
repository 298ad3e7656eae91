package cybezo.financials;

/**
 * A financial statement of a company, described by its info; its figures come as entries.
 */
public class FinancialStatement {
    private final FinancialsInfo info;

    public FinancialStatement(FinancialsInfo info) {
        this.info = info;
    }

    public FinancialsInfo info() {
        return info;
    }

    /** True when the entry's value has no fraction, such as 1200.0; false without a value. */
    public boolean isWhole(FinancialEntry entry) {
        Double value = entry.value();
        return value != null && value.doubleValue() == Math.rint(value.doubleValue());
    }
}
