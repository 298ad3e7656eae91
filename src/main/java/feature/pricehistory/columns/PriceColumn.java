package feature.pricehistory.columns;

import feature.pricehistory.PriceBar;

import cybezo.settings.TimeSalesField;

import jclient.Instrument2;

import jmarketrules.MarketRules;

/**
 * The price of each bar, formatted by the market rules of the tape's contract (its own until the
 * history names a rule for the price). Applying it again
 * for another contract updates the price column the table already has.
 */
public class PriceColumn extends AbstractPriceHistoryColumn implements PriceHistoryColumnSet {

    private Instrument2 instrument;
    private MarketRules marketRules;

    public PriceColumn(Instrument2 instrument, MarketRules marketRules) {
        super(TimeSalesField.PRICE);
        this.instrument = instrument;
        this.marketRules = marketRules;
    }

    @Override
    public void applyTo(PriceHistoryColumnManager manager) {
        PriceColumn existing = manager.find(PriceColumn.class);
        if (existing == null) {
            manager.append(this);
        } else {
            existing.instrument = instrument;
            existing.marketRules = marketRules;
        }
    }

    @Override
    protected String getText(PriceBar bar) {
        double price = bar.price();
        if (price == PriceBar.UNSET) {
            return "";
        }
        MarketRules rules = marketRules != null || instrument == null ? marketRules : instrument.getPriceFormatter();
        return rules != null ? rules.format(price, instrument, true) : String.valueOf(price);
    }
}
