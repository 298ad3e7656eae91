package feature.company.fundamentals.data;

/**
 * The rows of the financial summary table: the fiscal year, then each of its quarters in order.
 */
public enum FinancialPeriodType {
    ANNUAL,
    Q1,
    Q2,
    Q3,
    Q4
}
