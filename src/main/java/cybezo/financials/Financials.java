package cybezo.financials;

/**
 * A company's financials with the company they belong to: its symbol and name, the currency of
 * its statements, of its stock price and of its dividends.
 */
public class Financials extends CompanyFinancials {
    private final String symbol;
    private final String name;
    private final String currency;
    private final String priceCurrency;
    private final String dividendCurrency;

    public Financials(FinancialsInfo info, String symbol, String name, String currency, String priceCurrency,
            String dividendCurrency) {
        super(info);
        this.symbol = symbol;
        this.name = name;
        this.currency = currency;
        this.priceCurrency = priceCurrency;
        this.dividendCurrency = dividendCurrency;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPriceCurrency() {
        return priceCurrency;
    }

    public String getDividendCurrency() {
        return dividendCurrency;
    }
}
