package feature.fx.cell;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.MarketDataUnit;

import jmarketrules.MarketRules;

/**
 * The quote a price cell shows: its instrument and the way its prices are read.
 */
public class PriceQuote {

    public static final PriceQuote NONE = new PriceQuote(Instrument2.NONE, PriceCalculator.PRIMARY);

    private volatile Instrument2 instrument;
    private final PriceCalculator provider;

    public PriceQuote(Instrument2 instrument, PriceCalculator provider) {
        this.instrument = Instrument2.nonNull(instrument);
        this.provider = provider;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(Instrument2 instrument) {
        this.instrument = Instrument2.nonNull(instrument);
    }

    public PriceCalculator getProvider() {
        return provider;
    }

    public String getSymbol() {
        return instrument.getSymbol();
    }

    public String getExchange() {
        return instrument.getExchange();
    }

    /** Live (not delayed, not frozen) data comes for the quote. */
    public boolean isActive() {
        return instrument.quote().isLive();
    }

    /** The quote can be traded on: a firm quote of an instrument that is neither halted nor frozen. */
    public boolean isExecutable() {
        return !instrument.isIndicative() && instrument.quote().isEnabled();
    }

    /**
     * Whether a price of the given kind moved from before to now: by half a tick of the
     * instrument's rules or more, or into or out of being there.
     */
    public boolean hasChanged(MarketDataUnit unit, double now, double before) {
        if (!OptionQuote.isValid(now) || !OptionQuote.isValid(before)) {
            return now != before;
        }
        MarketRules rules = instrument.getMarketRules(unit);
        double tick = rules == null ? 0 : rules.getMinTick();
        return tick > 0 ? Math.abs(now - before) >= tick / 2 : now != before;
    }

    @Override
    public String toString() {
        return instrument.getSymbol() + " (" + provider + ")";
    }
}
