package feature.fx.cell;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.MarketDataUnit;

import jmarketrules.MarketRules;
import jmarketrules.TickRules;

/**
 * Which way a currency pair's quote is read: PRIMARY as quoted (EUR.USD in dollars per euro),
 * SECONDARY inverted (euros per dollar). Inverting swaps the sides: the inverted bid is one over
 * the quoted ask, and the inverted ask one over the quoted bid. Prices and sizes that are not there
 * come back as Double.MAX_VALUE and Integer.MAX_VALUE.
 */
public final class PriceCalculator {

    public static final PriceCalculator PRIMARY = new PriceCalculator("Primary", false);
    public static final PriceCalculator SECONDARY = new PriceCalculator("Secondary", true);
    /** The price mode of a position whose prices are kept as quoted. */
    public static final PriceCalculator FIXED = PRIMARY;
    public static final PriceCalculator INVERTED = SECONDARY;

    private final String name;
    private final boolean inverted;

    private PriceCalculator(String name, boolean inverted) {
        this.name = name;
        this.inverted = inverted;
    }

    public boolean isInverted() {
        return inverted;
    }

    /** The other way of reading the quote. */
    public PriceCalculator other() {
        return inverted ? PRIMARY : SECONDARY;
    }

    /** Turns a quoted price into this calculator's price. */
    public double convert(double price) {
        return inverted ? QuoteModel.convert(price) : price;
    }

    /** The quoted side that gives the model's side in this calculator. */
    private QuoteModel sourceSide(QuoteModel model) {
        return inverted ? model.opposite() : model;
    }

    /** The model side's price, or Double.MAX_VALUE when the side has none. */
    public double getPrice(QuoteModel model, Instrument2 instrument) {
        if (Instrument2.isNullOrEmpty(instrument)) {
            return Double.MAX_VALUE;
        }
        OptionQuote quote = instrument.quote();
        double price = sourceSide(model) == QuoteModel.BID ? quote.getBidPrice() : quote.getAskPrice();
        return OptionQuote.isValid(price) ? convert(price) : Double.MAX_VALUE;
    }

    /** The price the model side is coloured by: the same side's price. */
    public double getBidPrice(QuoteModel model, Instrument2 instrument) {
        return getPrice(model, instrument);
    }

    /** The last trade's price, or Double.MAX_VALUE before the first trade. */
    public double getLevelPrice(QuoteModel model, Instrument2 instrument) {
        if (Instrument2.isNullOrEmpty(instrument)) {
            return Double.MAX_VALUE;
        }
        double last = instrument.quote().getLastPrice();
        return OptionQuote.isValid(last) ? convert(last) : Double.MAX_VALUE;
    }

    /** The model side's size, or Integer.MAX_VALUE when the side has no quote. */
    public int getBestBid(QuoteModel model, Instrument2 instrument) {
        return size(sourceSide(model), instrument);
    }

    /** The size of the side opposite the model's, or Integer.MAX_VALUE when it has no quote. */
    public int getBestAsk(QuoteModel model, Instrument2 instrument) {
        return size(sourceSide(model).opposite(), instrument);
    }

    private static int size(QuoteModel side, Instrument2 instrument) {
        if (Instrument2.isNullOrEmpty(instrument)) {
            return Integer.MAX_VALUE;
        }
        OptionQuote quote = instrument.quote();
        if (side == QuoteModel.BID) {
            return quote.hasBid() ? quote.getBidSize() : Integer.MAX_VALUE;
        }
        return quote.hasAsk() ? quote.getAskSize() : Integer.MAX_VALUE;
    }

    /**
     * The price as it is shown: as quoted it is the price itself; an inverted price is rounded to
     * the decimals that its tick rules give.
     */
    public double getDisplayPrice(PriceQuote quote, QuoteModel model, double price) {
        if (!inverted || !OptionQuote.isValid(price)) {
            return price;
        }
        double tick = getTickRules(quote, model == QuoteModel.BID ? MarketDataUnit.BID_PRICE : MarketDataUnit.ASK_PRICE).getTickSize();
        return tick > 0 ? Math.round(price / tick) * tick : price;
    }

    /**
     * The ticks of a side's price, as the price cells split it by its decimals: one unit of the
     * last decimal of the instrument's increment at that price as quoted (a half pip of 0.00005
     * shows five decimals); an inverted price keeps as many decimals as the quoted one.
     */
    public TickRules getTickRules(PriceQuote quote, MarketDataUnit unit) {
        Instrument2 instrument = quote.getInstrument();
        MarketRules rules = Instrument2.isNullOrEmpty(instrument) ? null : instrument.getMarketRules(unit);
        if (rules == null) {
            return TickRules.STANDARD;
        }
        if (!inverted) {
            QuoteModel side = unit == MarketDataUnit.BID_PRICE ? QuoteModel.BID : QuoteModel.ASK;
            double price = getPrice(side, instrument);
            return new TickRules(1, (long) Math.pow(10, MarketRules.getDecimals(rules.getIncrement(price == Double.MAX_VALUE ? 0 : price))));
        }
        return new TickRules(1, (long) Math.pow(10, rules.getDefaultDecimalPlaces()));
    }

    @Override
    public String toString() {
        return name;
    }
}
