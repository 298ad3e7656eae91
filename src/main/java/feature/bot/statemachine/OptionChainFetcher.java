/*
 * Builds an option chain model for the client's underlying by requesting security definitions from
 * the app's batcher, narrowing the model's chain filter to chosen symbols, expiries and strikes,
 * and handing the model to one listener. With a positive delayMs the request is sent from a
 * zero-delay timer and a second timer, scheduled with delayMs, ends the wait; otherwise the
 * request is sent at once. SecDefCallback routes the reply to onSecDefs, which cancels the
 * timeout, loads and filters the model and calls finish. finish delivers at most once, to
 * whichever of reply or timeout comes first, and destroyed silences both after destroy.
 */
package feature.bot.statemachine;

import com.ib.jolt.ref.time.Expiry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import feature.bot.nlp.PriceFilter;
import feature.bot.nlp.SymbolMatcher;
import feature.bot.statemachine.commands.OptionFilter;
import feature.bot.statemachine.commands.datamodels.OptionChainModel;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Record;
import jclient.record.KeepAlivePreference;

import jalrorio.ChainFilter;

import jfix.FixUtil;
import jfix.SecDefRequest;
import jfix.SecurityType;

import elrelin.CachedValue;

import jutils.Log;
import jutils.thread.TimerRunnable;

import trader.option.data.OptionContract;

import twslaunch.jutils.CollectionHelper;
import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A fetcher that builds a new {@link OptionChainModel}.
 */
public class OptionChainFetcher implements AccountSearchListener {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Maximum number of option strikes to pick from chain models
     * based on automatic strike selection.
     */
    private static final int MAX_OPTIONS = 8;

    private final Instrument2 client;
    /**
     * Created in the constructor and delivered even when unfiltered or empty; destroy releases it.
     */
    private final OptionChainModel chainModel;
    private final OptionFilter filter;
    private final int delayMs;
    private Consumer<OptionChainModel> listener;
    private ActivityTimer expiryTask;
    private ActivityTimer snapshotTask;
    private final AtomicBoolean destroyed = new AtomicBoolean();
    /**
     * Set by the first finish call whether or not it timed out, so it guards single delivery
     * rather than recording a timeout.
     */
    private final AtomicBoolean timedOut = new AtomicBoolean();

    private static ClientApp getApi() {
        return ClientApp.instance();
    }

    public OptionChainFetcher(Instrument2 client, OptionFilter filter, int delayMs) {

        this.client = client;
        this.chainModel = new OptionChainModel(client);
        this.filter = filter;
        this.delayMs = delayMs;
    }

    /**
     * Request security definitions, build an option chain model, then deliver to listener.
     * @param listener is delivered an option chain model which is never {@code null}, but it
     * may or may not contain contracts, depending on whether security definitions were
     * delivered before the timeout or not.
     */
    public void start(Consumer<OptionChainModel> listener) {
        // Stored before any timer is armed so that either path can reach it.
        this.listener = listener;

        Runnable task = this::requestSecDefs;

        // The second timer ends the wait through onTimeout, which calls finish(true).
        if (delayMs > 0) {
            expiryTask = TimerRunnable.createImmediate(0, task);
            snapshotTask = TimerRunnable.createImmediate(delayMs, this::onTimeout);
        } else {
            requestSecDefs();
        }
    }

    private void requestSecDefs() {
        SecurityType type = client.getSecType();
        // Futures ask for futures options; every other security type asks for plain options.
        type = type == SecurityType.FUTURE ? SecurityType.FUTURE_OPTION : SecurityType.OPTION;
        final SecDefRequest request = new SecDefRequest(client.getSymbol(), type, "", 0);
        // The callback holds this fetcher and forwards the reply to onSecDefs through
        // handleSecDefs.
        getApi().getSecDefBatcher().request(request, new SecDefCallback(this));
    }

    private void onSecDefs(CachedValue v) {
        if (destroyed.get()) {
            return;
        }
        // Cancelled first so the timeout cannot fire while the model is being filtered.
        if (snapshotTask != null) {
            snapshotTask.cancel();
        }
        // The chain filter is read only after the definitions are set, and each narrowing step
        // below updates it in place before applyFilter.
        chainModel.getListener().setSecDefs(v.getValue());
        chainModel.getTableModel().activate();

        final ChainFilter request = chainModel.getListener().getChainFilter();
        // Order is symbols, then expiries, then strikes; each step reads its own list and calls
        // setFilter with only its own argument set.
        filterSymbols(request);
        filterExpiries(request);
        selectStrikes(request);
        chainModel.applyFilter(request);
        finish(false);
    }

    private void finish(boolean timedOutFlag) {
        if (destroyed.get()) {
            return;
        }
        // getAndSet lets the first call win: a later reply still fills the model but the listener
        // is not called again, and a timeout after a reply is not logged.
        if (timedOut.getAndSet(true)) {
            return;
        }
        if (timedOutFlag) {
            logger.error("Timeout waiting for security definitions to build option chain model");
        }
        if (listener == null) {
            return;
        }
        // Runs on the thread that called finish; no thread switch is made here.
        listener.accept(chainModel);
    }

    @Override
    public void destroy() {
        // Only the first call tears down; later calls return at once.
        if (!destroyed.compareAndSet(false, true)) {
            return;
        }
        if (expiryTask != null) {
            expiryTask.cancel();
        }
        if (snapshotTask != null) {
            snapshotTask.cancel();
        }
        chainModel.destroy();
    }

    private void filterSymbols(ChainFilter f) {
        String[] symbols = f.getSymbols();
        // Nothing to narrow when the filter lists no symbols.
        if (symbols == null || symbols.length == 0) {
            return;
        }
        final List<String> filteredSymbols = new ArrayList<>();
        final List<String> predSymbols = filter.getSymbols();
        // Keeps the chain's symbols that the caller named, in chain order; e.g. chain A, B with
        // names [B] keeps [B].
        if (!CollectionHelper.isEmpty(predSymbols)) {
            for (String symbol : symbols) {
                if (predSymbols.contains(symbol)) {
                    filteredSymbols.add(symbol);
                }
            }
        }
        if (filteredSymbols.isEmpty()) {
            // Take the last one that is a symbol
            String symbol = null;
            // Later symbols overwrite earlier ones; e.g. chain A, B with both passing isSymbol
            // yields B.
            for (String id : symbols) {
                if (FixUtil.isSymbol(id)) {
                    symbol = id;
                }
            }
            if (symbol != null) {
                filteredSymbols.add(symbol);
            }
        }
        // Only a non-empty choice is written back; otherwise the filter is left as it was.
        if (filteredSymbols.size() > 0) {
            f.setFilter(filteredSymbols.toArray(new String[filteredSymbols.size()]),
                    null, null, null, null, null, false, true, null);
        }
    }

    private void filterExpiries(ChainFilter f) {
        // A null or empty parse result leaves the filter alone.
        OptionContract[] contracts = OptionContract.parse(f.getExpiries());
        if (contracts == null || contracts.length == 0) {
            return;
        }
        List<SymbolMatcher> predicates = filter.getExpiryMatchers();
        List<String> filteredExpiries = new ArrayList<>();
        if (!CollectionHelper.isEmpty(predicates)) {
            for (OptionContract contract : contracts) {
                // break stops at the first matching predicate, so each contract's code is added
                // once.
                for (SymbolMatcher predicate : predicates) {
                    if (predicate.matches(contract.getExpiry())) {
                        filteredExpiries.add(contract.getCode());
                        break;
                    }
                }
            }
        }
        if (filteredExpiries.isEmpty()) {
            // Take the nearest expiry after today; a contract without expiry is only a fallback
            OptionContract expiryContract = null;
            long diff = Long.MAX_VALUE;
            for (OptionContract contract : contracts) {
                Expiry expiry = contract.getExpiry();
                if (expiry != null) {
                    // Days are counted from the current clock and must be positive, so a contract
                    // expiring today is skipped; e.g. 0, 3 and 10 days picks the 3-day one.
                    final long daysTill = Expiry.getDaysTillExpiry(System.currentTimeMillis(), expiry.cal().getTimeInMillis());
                    if (daysTill > 0 && daysTill < diff) {
                        expiryContract = contract;
                        diff = daysTill;
                    }
                } else {
                    // An undated contract is kept only while nothing else is chosen; since diff is
                    // still Long.MAX_VALUE, any later dated contract with positive days replaces
                    // it.
                    expiryContract = expiryContract != null ? expiryContract : contract;
                }
            }
            if (expiryContract != null) {
                filteredExpiries.add(expiryContract.getCode());
            }
        }
        if (filteredExpiries.size() > 0) {
            f.setFilter(null, filteredExpiries.toArray(new String[filteredExpiries.size()]),
                    null, null, null, null, false, true, null);
        }
    }

    private void selectStrikes(ChainFilter f) {
        final Double[] strikes = f.getStrikes();
        if (strikes == null || strikes.length == 0) {
            return;
        }
        final List<Double> filteredStrikes = new ArrayList<>();
        PriceFilter priceFilter = filter.getStrikeFilter();
        // Matching strikes keep their original order, and MAX_OPTIONS does not limit them here.
        if (priceFilter != null) {
            for (Double strike : strikes) {
                if (priceFilter.matches(strike)) {
                    filteredStrikes.add(strike);
                }
            }
        }
        if (filteredStrikes.isEmpty()) {
            // Put the mid-row of the strikes
            double relativeIndex = strikes.length / 2.0;
            int optionsBelowMid = MAX_OPTIONS / 2;
            double quote = client.getRecords().getRecord(KeepAlivePreference.CACHE_IS_OK)
                    .getPrice(Record.PriceUsage.SHOW_QUOTE);
            if (Log.isValid(quote)) {
                // With a valid quote, move to the row of the strike closest to it
                double minDiff = Double.MAX_VALUE;
                int closerRow = 0;
                // Strict < keeps the first of two equally close strikes.
                for (int i = 0; i < strikes.length; i++) {
                    double diff = Math.abs(quote - strikes[i]);
                    if (diff < minDiff) {
                        closerRow = i;
                        minDiff = diff;
                    }
                }
                relativeIndex = closerRow;
            }
            // Start a few rows below the chosen row
            int startRow = (int) relativeIndex - optionsBelowMid;
            // E.g. 20 strikes with row 10 chosen gives start 6 and rows 6 to 13; row 2 gives start
            // -2, negatives are skipped and rows 0 to 7 are taken; row 18 gives rows 14 to 19,
            // only six strikes.
            for (int i = startRow; i < strikes.length; i++) {
                if (i >= 0) {
                    filteredStrikes.add(strikes[i]);
                }
                if (filteredStrikes.size() >= MAX_OPTIONS) {
                    break;
                }
            }
        }

        // For a non-empty array the fallback always adds at least one strike; e.g. one strike
        // gives start -4 and still takes row 0.
        f.setFilter(null, null, null,
                filteredStrikes.toArray(), null, null, false, true, null);
    }

    /**
     * Timer callback; true makes finish log the timeout if it comes first.
     */
    private void onTimeout() {
        finish(true);
    }

    /** Entry point for {@link SecDefCallback}. */
    static void handleSecDefs(OptionChainFetcher fetcher, CachedValue value) {
        fetcher.onSecDefs(value);
    }
}
