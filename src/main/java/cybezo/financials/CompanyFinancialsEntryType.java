package cybezo.financials;

/**
 * The kinds of figure a company's financial summary shows for each period.
 */
public enum CompanyFinancialsEntryType {
    REVENUE,
    EPS,
    DIVIDEND,
    STOCK_PRICE
}
