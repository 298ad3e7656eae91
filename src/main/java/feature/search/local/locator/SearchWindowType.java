package feature.search.local.locator;

/**
 * The kinds of windows that a search can bring up, each with the window name it is known by.
 */
public enum SearchWindowType
{
    ACCOUNT("Account"),
    ALERTS("Alert Frame"),
    CHART("New_Chart_Window"),
    CLICK_TRADER("ClickTrader"),
    COMBO("Combo_Definition"),
    DEEP_BOOK("Deep Book Window"),
    EXERCISE("Exercise Window"),
    FX("FX"),
    INTEGRATED_TICKET("Integrated Ticket"),
    MAIN_WINDOW("MainTradingWindow"),
    MARKET_SIGNALS("Market Signals"),
    MERGER_ARBITRAGE("Merger Arbitrage"),
    NEWS("News"),
    OPTION_TRADER("OptionTrader"),
    REBALANCE("Rebalance Window"),
    REPORTS("Reports"),
    ROLLOVER_OPTIONS("RolloverOptions"),
    SCANNER("Scanner"),
    SOCIAL_SENTIMENT("Social Sentiment"),
    SPREAD_TRADER("SpreadTrader"),
    TIME_SALES("Chart Time Sales Window"),
    TRADES("Trades"),
    WRITE_OPTIONS("WriteOptions");

    private final String key;

    SearchWindowType(String key)
    {
        this.key = key;
    }

    /** The window name, untranslated. */
    public String getKey()
    {
        return key;
    }
}
