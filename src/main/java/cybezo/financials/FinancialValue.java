package cybezo.financials;

/**
 * A figure as the financial summary shows it: the entry, the unit shown beside it (such as the
 * base currency it was converted to) and whether converting it to that currency failed.
 */
public class FinancialValue extends FinancialEntry {
    /** Stands for a figure the summary has no value for; its value is not a number. */
    public static final FinancialValue MISSING = new FinancialValue(null, Double.NaN, null, CompanyFinancialsReportType.FINAL,
            null, null, null, null, null, false);

    private final String displayUnit;
    private final boolean conversionFailed;

    public FinancialValue(CompanyFinancialsEntryType entryType, Double value, Double percentage,
            CompanyFinancialsReportType reportType, CompanyFinancialSource source, String currency,
            Double estimate, String estimateCurrency, String displayUnit, boolean conversionFailed) {
        super(entryType, value, percentage, reportType, source, currency, estimate, estimateCurrency);
        this.displayUnit = displayUnit;
        this.conversionFailed = conversionFailed;
    }

    public CompanyFinancialsReportType getReportType() {
        return reportType();
    }

    public String getDisplayUnit() {
        return displayUnit;
    }

    public boolean isConversionFailed() {
        return conversionFailed;
    }

    /** True when the value is there and holds a number. */
    public static boolean hasValue(FinancialValue value) {
        return value != null && value != MISSING && value.value() != null && !value.value().isNaN();
    }
}
