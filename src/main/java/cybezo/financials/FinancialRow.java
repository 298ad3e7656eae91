package cybezo.financials;

/**
 * A period as the financial summary shows it: its short label, its longer title, whether any
 * figure was reported for it, and whether the company changed its fiscal period there.
 */
public class FinancialRow extends CompanyFinancialsPeriod {
    /** Stands for a period the summary has no row for. */
    public static final FinancialRow MISSING = new FinancialRow(0, CompanyFinancialsPeriodType.YEAR, "", "", "", false, false);

    private final String label;
    private final String title;
    private final boolean hasData;
    private final boolean fiscalPeriodChange;

    public FinancialRow(int number, CompanyFinancialsPeriodType type, String key, String label, String title,
            boolean hasData, boolean fiscalPeriodChange) {
        super(number, type, key);
        this.label = label;
        this.title = title;
        this.hasData = hasData;
        this.fiscalPeriodChange = fiscalPeriodChange;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasData() {
        return hasData;
    }

    public boolean isFiscalPeriodChange() {
        return fiscalPeriodChange;
    }
}
