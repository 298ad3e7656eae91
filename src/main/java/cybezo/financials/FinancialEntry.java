package cybezo.financials;

/**
 * One figure of a financial statement for a period: which figure it is, its value, its share of
 * the statement's total where it has one (null where not), and whether it was reported final or
 * preliminary.
 */
public class FinancialEntry {
    private final CompanyFinancialsEntryType entryType;
    private final Double value;
    private final Double percentage;
    private final CompanyFinancialsReportType reportType;

    public FinancialEntry(CompanyFinancialsEntryType entryType, Double value, Double percentage,
            CompanyFinancialsReportType reportType) {
        this.entryType = entryType;
        this.value = value;
        this.percentage = percentage;
        this.reportType = reportType;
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
}
