package cybezo.financials;

/**
 * Where a company's figures come from. Reuters figures may be converted to the base currency;
 * figures from elsewhere carry no source.
 */
public enum CompanyFinancialSource {
    REUTERS
}
