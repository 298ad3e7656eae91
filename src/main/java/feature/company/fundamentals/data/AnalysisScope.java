package feature.company.fundamentals.data;

/**
 * The statement that a financial summary shows: each has its own lines (columns).
 */
public enum AnalysisScope {
    INCOME,
    BALANCE,
    CASH_FLOW
}
