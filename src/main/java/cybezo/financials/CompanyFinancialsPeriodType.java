package cybezo.financials;

/**
 * The length of a reporting period: a fiscal year or one of its quarters.
 */
public enum CompanyFinancialsPeriodType {
    YEAR,
    QUARTER
}
