package feature.fx.cell;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import elrelin.BatchDefinition;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.MarketDataUnit;

import jfix.ConidExchangePair;

import jmarketrules.MarketRules;

/**
 * The quote a price cell shows: its (primary) instrument, the way its prices are read, and where
 * a secondary instrument (the pair at another venue) comes from. Its feed tells its listeners
 * when the instrument changes.
 */
public class PriceQuote {

    public static final PriceQuote NONE = new PriceQuote(Instrument2.NONE, PriceCalculator.PRIMARY);

    private volatile Instrument2 instrument;
    private final PriceCalculator provider;
    private final Feed feed = new Feed();
    private volatile SecondarySource secondary = SecondarySource.EMPTY;

    public PriceQuote(Instrument2 instrument, PriceCalculator provider) {
        this.instrument = Instrument2.nonNull(instrument);
        this.provider = provider;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /** Another contract for the quote; the feed's listeners hear of it. */
    public void setInstrument(Instrument2 instrument) {
        this.instrument = Instrument2.nonNull(instrument);
        feed.fire();
    }

    public Instrument2 getPrimary() {
        return instrument;
    }

    public Instrument2 getData() {
        return instrument;
    }

    public Feed getFeed() {
        return feed;
    }

    public boolean isSecondaryAvailable() {
        return secondary != SecondarySource.EMPTY;
    }

    public SecondarySource getSecondary() {
        return secondary;
    }

    public void setSecondary(SecondarySource secondary) {
        this.secondary = secondary == null ? SecondarySource.EMPTY : secondary;
    }

    /** The quote has prices. */
    public boolean isLoaded() {
        return instrument.quote().isLoaded();
    }

    public boolean isEmpty() {
        return Instrument2.isEmpty(instrument);
    }

    public String getDescription() {
        return instrument.getDescription();
    }

    public ConidExchangePair getContract() {
        return isEmpty() ? ConidExchangePair.NONE : new ConidExchangePair(instrument.getConid(), instrument.getExchange());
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

    /** Tells its listeners that the quote's data changed. */
    public static class Feed {
        private final List<InstrumentDataListener> listeners = new CopyOnWriteArrayList<InstrumentDataListener>();

        void addListener(InstrumentDataListener listener) {
            listeners.add(listener);
        }

        void removeListener(InstrumentDataListener listener) {
            listeners.remove(listener);
        }

        void fire() {
            for (InstrumentDataListener listener : listeners) {
                listener.refresh();
            }
        }
    }

    @Override
    public String toString() {
        return instrument.getSymbol() + " (" + provider + ")";
    }

    private final Ready ready = new Ready();

    /** Tells whether the quote's contract is settled: it completes once, when its request ends. */
    public Ready getReady() {
        return ready;
    }

    // The listeners of the quote's contract requests reach the quote through these.
    static void setInstrument(PriceQuote quote, Instrument2 instrument) {
        quote.setInstrument(instrument);
    }

    /** The quote takes the contract of the definition found. */
    static void setInstrument(PriceQuote quote, BatchDefinition definition) {
        quote.setInstrument(definition == null ? Instrument2.NONE : ClientApp.getInstance().contractLookup().fromDefinition(definition));
    }

    static Instrument2 getInstrument(PriceQuote quote) {
        return quote.instrument;
    }

    static MarketRules getRule(PriceQuote quote) {
        return quote.instrument.getMarketRules();
    }

    static String getName(PriceQuote quote) {
        return quote.toString();
    }

    static Ready getCallback(PriceQuote quote) {
        return quote.ready;
    }

    /** What the quote's resolution hands on: the quote itself. */
    static PriceQuote getContext(PriceQuote quote) {
        return quote;
    }

    /** Completes once; what waits on it runs then (at once when it already has). */
    public static class Ready {
        private final List<Runnable> waiting = new CopyOnWriteArrayList<Runnable>();
        private volatile boolean complete;

        public void whenComplete(Runnable task) {
            if (complete) {
                task.run();
            } else {
                waiting.add(task);
                if (complete && waiting.remove(task)) {
                    task.run();
                }
            }
        }

        public void complete() {
            complete = true;
            for (Runnable task : waiting) {
                if (waiting.remove(task)) {
                    task.run();
                }
            }
        }

        public boolean isComplete() {
            return complete;
        }
    }
}
