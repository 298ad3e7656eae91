package cybezo.financials;

/**
 * One figure of a financial statement for a period: which figure it is, its value, its share of
 * the statement's total where it has one (null where not), and whether it was reported final or
 * preliminary; with it where it came from, its currency, and the analysts' estimate for it with
 * that estimate's currency (null where none).
 */
public class FinancialEntry {
    /** Stands for a figure the statement does not hold; its value is not a number. */
    public static final FinancialEntry EMPTY = new FinancialEntry(null, Double.NaN, null, CompanyFinancialsReportType.FINAL);

    private final CompanyFinancialsEntryType entryType;
    private final Double value;
    private final Double percentage;
    private final CompanyFinancialsReportType reportType;
    private final CompanyFinancialSource source;
    private final String currency;
    private final Double estimate;
    private final String estimateCurrency;

    public FinancialEntry(CompanyFinancialsEntryType entryType, Double value, Double percentage,
            CompanyFinancialsReportType reportType) {
        this(entryType, value, percentage, reportType, null, null, null, null);
    }

    public FinancialEntry(CompanyFinancialsEntryType entryType, Double value, Double percentage,
            CompanyFinancialsReportType reportType, CompanyFinancialSource source, String currency,
            Double estimate, String estimateCurrency) {
        this.entryType = entryType;
        this.value = value;
        this.percentage = percentage;
        this.reportType = reportType;
        this.source = source;
        this.currency = currency;
        this.estimate = estimate;
        this.estimateCurrency = estimateCurrency;
    }

    public CompanyFinancialsEntryType entryType() {
        return entryType;
    }

    public Double value() {
        return value;
    }

    /** The figure as a percentage, or null when it has none. */
    public Double percentage() {
        return percentage;
    }

    public CompanyFinancialsReportType reportType() {
        return reportType;
    }

    public Double getValue() {
        return value;
    }

    /** Where the figure came from, or null when not from a named source. */
    public CompanyFinancialSource getSource() {
        return source;
    }

    public String getCurrency() {
        return currency;
    }

    /** The analysts' estimate for the figure, or null when there is none. */
    public Double getEstimate() {
        return estimate;
    }

    public String getEstimateCurrency() {
        return estimateCurrency;
    }
}
