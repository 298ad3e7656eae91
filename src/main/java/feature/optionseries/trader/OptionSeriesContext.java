package feature.optionseries.trader;

/**
 * What the panel of an option series trader works in: its view and its trader.
 */
public class OptionSeriesContext {
    private final OptionSeriesTraderView view;
    private final OptionSeriesTrader trader;

    public OptionSeriesContext(final OptionSeriesTraderView view, final OptionSeriesTrader trader) {
        this.view = view;
        this.trader = trader;
    }

    public OptionSeriesTraderView getView() {
        return view;
    }

    public OptionSeriesTrader getTrader() {
        return trader;
    }
}
