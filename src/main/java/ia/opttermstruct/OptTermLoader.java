package ia.opttermstruct;

import app.talredor.TermStructureSource;
import app.talredor.DateChangedEvent;
import app.talredor.ExpiryIndex;
import app.talredor.VolatilityTermSeries;

import com.ib.jolt.util.Holder;

import feature.volatilitylab.base.CustomDate;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import elrelin.BatchDefinition;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;
import jclient.OptionQuote;

import jfix.SecDefRequest;
import jfix.SecurityType;

import torlerel.GenericTick;
import torlerel.TagContext;

import veldaren.wintab.ViewChange;
import veldaren.wintab.ContextListener;

/**
 * The data of a term structure window: the expiries of the options of its content's underlying
 * and each expiry's implied volatility, that of its call nearest the underlying's price (the
 * mid-point volatility the market data farm gives). The live and today's dates that the window
 * draws show them; the past dates have none, as no history of them is kept.
 */
public class OptTermLoader implements ContextListener {

    private final TermStructureSource<OptTermContent> source;
    private final Holder<ExpiryIndex> index = new Holder.AtomicReferenceHolder<ExpiryIndex>();
    private final Map<String, Double> volatilities = new ConcurrentHashMap<String, Double>();
    private final Instrument2 underlying;

    public OptTermLoader(TermStructureSource<OptTermContent> source) {
        this.source = source;
        this.underlying = source.getContent().getUnderlying();
        source.addListener(this);
        if (Instrument2.isValid(underlying)) {
            load();
        }
    }

    public void destroy() {
        source.removeListener(this);
    }

    /** Asks for the underlying's options, then for the volatility of each expiry's call at the money. */
    private void load() {
        SecurityType type = underlying.getSecType() == SecurityType.FUTURE ? SecurityType.FUTURE_OPTION : SecurityType.OPTION;
        ClientApp.getInstance().getSecDefBatcher().request(new SecDefRequest(underlying.getSymbol(), type, "", 0), value -> {
            Map<String, Map<Double, BatchDefinition>> calls = new TreeMap<String, Map<Double, BatchDefinition>>();
            for (BatchDefinition definition : value.getDefinitions()) {
                String date = definition.getLastTradeDate();
                if (date != null && date.length() >= 8 && jfix.OptionRight.fromCode(definition.getRightCode()) == jfix.OptionRight.CALL) {
                    calls.computeIfAbsent(date.substring(0, 8), d -> new HashMap<Double, BatchDefinition>()).put(definition.getStrike(), definition);
                }
            }
            SwingUtilities.invokeLater(() -> {
                index.set(new ExpiryIndex(calls.keySet()));
                // the axes label the expiries of the index
                source.getEventSink().consume(index.get());
                publish();
                calls.forEach(this::requestVolatility);
            });
        });
    }

    private void requestVolatility(final String expiry, Map<Double, BatchDefinition> byStrike) {
        OptionQuote quote = underlying.quote();
        double price = OptionQuote.isValid(quote.getLastPrice()) ? quote.getLastPrice() : Double.NaN;
        Double strike = null;
        for (Double each : new TreeSet<Double>(byStrike.keySet())) {
            if (strike == null || Math.abs(each - price) < Math.abs(strike - price)) {
                strike = each;
            }
        }
        if (Double.isNaN(price)) {
            strike = new TreeSet<Double>(byStrike.keySet()).toArray(new Double[0])[byStrike.size() / 2];
        }
        TagContext tags = new TagContext();
        tags.add(GenericTick.OPTION_MID_POINT_IV, this);
        Instrument2 option = ContractLookup.getInstance().fromDefinition(byStrike.get(strike));
        ClientApp.getInstance().getMarketDataFarm().requestTicks(option, tags, (tick, value) -> SwingUtilities.invokeLater(() -> {
            volatilities.put(expiry, value);
            publish();
        }));
    }

    @Override
    public void onEvent(ViewChange event) {
        if (event instanceof DateChangedEvent) {
            publish();
        }
    }

    /** Hands the charts the selected dates' data: the live and today's dates with the volatilities known. */
    private void publish() {
        if (index.get() == null) {
            return;
        }
        SortedSet<CustomDate> dates = new TreeSet<CustomDate>(source.getDays().getSelectedDates());
        VolatilityTermSeries series = new VolatilityTermSeries(null, dates, index, underlying);
        series.setDomainMode(source.getContent().getDomainMode());
        for (CustomDate date : dates) {
            if (date == CustomDate.LIVE || date == CustomDate.TODAY) {
                series.putValues(date, volatilities);
            }
        }
        source.fireContent(series);
    }
}
