/*
 * Fetches quote values for a set of tag codes by building a one-row table whose columns are those
 * tags, binding each column to a QuoteTagReader, and collecting the readers' sections into a map
 * keyed by tag. With a positive timeout the table is built from a timer and a second timer is
 * scheduled with timeoutMs; otherwise the table is built at once on the calling thread. Every
 * readiness check goes through deliver, which runs checkReady inline on the Swing event thread or
 * reposts it. checkReady hands the map to the listener when all readers are complete or a result
 * has been forced. The fetch type decides whether record updates are observed and whether the
 * fetcher destroys itself after delivering, and destroyed turns later callbacks into no-ops.
 */
package feature.bot.statemachine;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import feature.bot.BotTable;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.LifecycleFactory;
import jclient.LogSink;
import jclient.LogSinkImpl;
import jclient.OptionQuote;
import jclient.RecordFormatter;
import jclient.RowBase;
import jclient.record.RecordKey;
import jclient.record.RecordListener;
import jclient.record.RecordSnapshot;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.BotTableType;
import jtable.row.RowModel;

import jutils.Log;
import jutils.thread.ManagedLifecycle;
import jutils.thread.TimerRunnable;

import trader.common.tag.TagType;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Can fetch quote data either with automatic subscription cancel on timeout or
 * persistent subscription.
 */
public class BotQuoteDataFetcher implements AccountSearchListener {
    private static final Logger logger = LogManager.getLogger();

    /** Tag codes that count in {@link #anyNeedsRefresh(List)}. */
    private static final List<Integer> IGNORED_TICK_TYPES =
            Arrays.asList(new Integer [] {5, 4, 507});

    /**
     * One reader per requested tag code; the key is also the column id that buildTable uses to
     * bind each column back to its reader, and a repeated code replaces the earlier reader.
     */
    private final Map<Integer, QuoteTagReader> fetchers = new HashMap<>();
    /**
     * Set true by every factory except snapshotAsIs; read only through isSubscribing.
     */
    private final boolean subscribing;
    private final Instrument2 client;
    /**
     * Runs buildTable from a zero-delay timer when timeoutMs is positive; cancelled in destroy.
     */
    private ActivityTimer updateTask;
    /**
     * Holds a FetchTimeoutTask; finishIfDone and destroy cancel it so it cannot fire after a
     * result.
     */
    private ActivityTimer timeoutTask;
    /**
     * Drives onUpdate, and so deliver(false), while active; publishUpdates activates it only when
     * a listener is set, unsubscribe deactivates it and destroy destroys it.
     */
    private final ManagedLifecycle fetchUpdater = LifecycleFactory.create("BotQuoteDataFetcherUpdate", 250, this::onUpdate);
    private RowModel table;
    private final int timeoutMs;
    /**
     * Null for fetch(List) and after unsubscribe; results are then still built but handed to
     * nobody.
     */
    private Consumer<Map<Integer, QuoteTagValue>> listener;
    /**
     * When true, checkReady finishes even if some readers are incomplete.
     */
    private AtomicBoolean resultDelivered = new AtomicBoolean(false);
    private final BotQuoteDataFetcher$FetchType fetchType;
    private final LogSink log;
    private final RecordListener quoteListener = new QuoteUpdateListener(this);
    /**
     * Set once by destroy; checkReady and finishIfDone test it so timer and listener callbacks
     * that arrive afterwards do nothing.
     */
    private AtomicBoolean destroyed = new AtomicBoolean();
    /**
     * The table's single row, also used as the lookup key when logging a timeout.
     */
    private RowBase quoteRecord;

    private static ClientApp getApi() {
        return ClientApp.instance();
    }

    /**
     * Private so instances come only from the static factories, each of which fixes subscribing,
     * timeout and fetch type.
     */
    private BotQuoteDataFetcher(Instrument2 client, boolean subscribing, int timeoutMs, BotQuoteDataFetcher$FetchType fetchType) {
        this.log = new LogSinkImpl(BotQuoteDataFetcher.class);
        this.client = client;
        this.subscribing = subscribing;
        this.fetchType = fetchType;
        this.timeoutMs = timeoutMs;
    }

    /**
     * If this fetcher is a subscription then be sure to {@link #destroy()} when not needed.
     * @param symbols is one or more tag codes
     */
    public void fetch(List<Integer> symbols) {
        fetchWithListener(symbols, null);
    }
    
    /**
     * Adds {@code listener}.
     * @see #fetch(List)
     */
    public void fetchWithListener(Collection<Integer> symbols, Consumer<Map<Integer, QuoteTagValue>> listener) {

        // Each code gets a fresh reader, so calling again with the same code drops the old reader
        // and its bound column.
        for (Integer symbol : symbols) {
            this.fetchers.put(symbol, new QuoteTagReader(this, symbol, null));
        }
        this.listener = listener;

        // The sink stays registered until destroy removes it.
        client.addLogSink(log);
        // Positive timeout: build asynchronously and arm the timeout; the result arrives later
        // through deliver.
        if (timeoutMs > 0) {
            Runnable task = this::buildTable;
            updateTask = TimerRunnable.createImmediate(0, task);
            timeoutTask = TimerRunnable.createImmediate(timeoutMs, new FetchTimeoutTask(this));
            return;
        }
        // No timeout: build now on this thread; buildTable already calls deliver(false), which
        // finishes only if every reader is complete.
        buildTable();
        // Self-destroying types do not wait: marking the result delivered makes this second check
        // finish with whatever the readers hold.
        if (fetchType.requiresAutomaticDestroy()) {
            resultDelivered.set(true);
            deliver(false);
        }
    }

    public void unsubscribe() {
        // Clearing the listener first makes publishUpdates a no-op, so a late update cannot
        // reactivate the updater.
        listener = null;
        fetchUpdater.onDeactivate();
    }

    /**
     * Used by snapshotAsIs: registers readers, builds the table once and returns the sections
     * right away, without waiting for completeness or a timer.
     */
    private Map<Integer, QuoteTagValue> snapshot(List<Integer> symbols) {
        for (Integer symbol : symbols) {
            this.fetchers.put(symbol, new QuoteTagReader(this, symbol, null));
        }
        buildTable();
        return buildResult();
    }

    private void publishUpdates() {
        if (listener == null) {
            return;
        }
        fetchUpdater.onActivate();
    }

    /**
     * Finishes one delivery: stops the timeout, passes a fresh result map to the listener and
     * tears down self-destroying types; other types stay alive and can deliver again.
     */
    private void finishIfDone() {
        if (destroyed.get()) {
            return;
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
        if (listener != null) {
            listener.accept(buildResult());
        }
        if (fetchType.requiresAutomaticDestroy()) {
            destroy();
        }
    }

    /**
     * @return a result in the form of sections keyed by symbol tag code
     */
    private Map<Integer, QuoteTagValue> buildResult() {
        // A new map is built on each call, so each delivery gets its own map.
        final Map<Integer, QuoteTagValue> result = new HashMap<Integer, QuoteTagValue>();
        for (QuoteTagReader fetcher : fetchers.values()) {
            result.put(QuoteTagValue.getTag(QuoteTagReader.getSection(fetcher)), QuoteTagReader.getSection(fetcher));
        }
        return result;
    }

    private void buildTable() {

        // Columns are added in HashMap iteration order, which is unspecified; the binding loop
        // below matches by column id, not by position.
        Layout layout = new Layout("QuoteDataFetchLayout");
        layout.setApp(getApi());
        for (QuoteTagReader fetcher : fetchers.values()) {
            layout.getColumnSet().add(QuoteTagValue.getTag(QuoteTagReader.getSection(fetcher)));
        }

        // A new table and row are created on each call; the row is attached to the client before
        // it is added to the table.
        table = new BotTable(layout, BotTableType.QDF, false);
        quoteRecord = new ScanStatusView(this, table);
        quoteRecord.attach(client);
        table.addRow(quoteRecord);
        // Each column of row 0 carries the tag id added above, which is looked up in fetchers to
        // give the reader its column.
        for (int i = 0; i < table.getColumnCount(); i++) {
            final Column c = table.getColumn(i, 0);
            final Integer symbol = c.getId();
            QuoteTagReader.setColumn(fetchers.get(symbol), c);
        }

        // Start observing once the columns are bound
        if (fetchType.requiresObservingStart()) {
            table.activate();
            client.getRecords().addListener(quoteListener, 6);
        }
        // Checks at once in case the values are already present.
        deliver(false);
    }

    private void deliver(boolean timedOut) {
        // On the event dispatch thread the check runs inline; from any other thread it is passed
        // to Log.invokeLater, which runs deliverLater.
        if (SwingUtilities.isEventDispatchThread()) {
            checkReady(timedOut);
            return;
        }
        Log.invokeLater(() -> deliverLater(timedOut));
    }

    private void checkReady(boolean timedOut) {
        if (destroyed.get()) {
            return;
        }
        // Every reader is refreshed even after an incomplete one is found, since &= does not end
        // the loop.
        boolean complete = true;
        for (QuoteTagReader fetcher : fetchers.values()) {
            QuoteTagReader.refresh(fetcher);
            complete &= fetcher.isComplete();
        }
        // The timeout is logged before finishing, even when the data turns out to be complete.
        if (timedOut) {
            logTimeout();
        }
        if (complete) {
            finishIfDone();
            return;
        }
        // Incomplete and not forced: keep waiting for further updates or the timeout.
        if (!resultDelivered.get()) {
            return;
        }
        finishIfDone();
    }

    private void logTimeout() {
        // The row is the lookup key; null means the records hold no quote for it.
        final OptionQuote q = client.getRecords().get((Object) quoteRecord);
        final StringBuilder b = new StringBuilder();
        b.append("Timeout waiting for quote data: ");
        if (q != null) {
            final RecordSnapshot s = q.getSnapshot(quoteRecord.getRecordId());
            b.append(RecordFormatter.format(client, s, q, quoteRecord.getFormat()));
            b.append(" recLast/Close " + s.getLast() + '/' + s.getClose());
        } else {
            b.append("record not known");
        }
        b.append(" timeout=" + timeoutMs + " ms");
        logger.error(b.toString());
    }

    @Override
    public void destroy() {
        // compareAndSet lets only the first caller tear down; later calls return at once.
        if (!destroyed.compareAndSet(false, true)) {
            return;
        }
        client.removeLogSink(log);
        // Same condition as in buildTable, so the listener is removed only when it could have been
        // added.
        if (fetchType.requiresObservingStart()) {
            client.getRecords().removeListener(quoteListener);
        }
        fetchUpdater.destroy();
        if (updateTask != null) {
            updateTask.cancel();
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
        // Null when destroy runs before buildTable, for example before the zero-delay timer has
        // fired.
        if (table != null) {
            table.deactivate();
            table.destroy();
        }
    }

    /**
     * @see #fetch(java.util.List)
     * @return a fetcher of type {@code TimeoutSnapshot}
     */
    public static BotQuoteDataFetcher createTimeoutSnapshot(Instrument2 client, int timeoutMs) {
        return new BotQuoteDataFetcher(client, true, timeoutMs, BotQuoteDataFetcher$FetchType.TimeoutSnapshot);
    }

    /**
     * Builds the table once and returns the sections as they are.
     * @return a map keyed by symbol tag
     */
    public static Map<Integer, QuoteTagValue> snapshotAsIs(Instrument2 client, List<Integer> symbols) {
        return new BotQuoteDataFetcher(client, false, 0, BotQuoteDataFetcher$FetchType.SnapshotAsIs).snapshot(symbols);
    }

    /**
     * @return a subscription of type {@code Subscription}
     */
    public static BotQuoteDataFetcher subscribe(Instrument2 client) {
        // Timeout 0, so fetchWithListener builds at once and no timeout task is armed.
        return new BotQuoteDataFetcher(client, true, 0, BotQuoteDataFetcher$FetchType.Subscription);
    }

    /**
     * @return a subscription with timeout of type {@code Subscription} that
     * caller needs to {@link #unsubscribe()} when finished
     */
    public static BotQuoteDataFetcher subscribeWithTimeout(Instrument2 client, int timeoutMs) {
        // Same fetch type as subscribe, but the positive timeout makes the table build from a
        // timer.
        return new BotQuoteDataFetcher(client, true, timeoutMs, BotQuoteDataFetcher$FetchType.Subscription);
    }

    /**
     * Returns {@code true} when one or more {@link QuoteTagValue} sections
     * have a value.
     */
    public static boolean anyHasValue(List<QuoteTagValue> sections) {
        // An empty list gives false.
        for (QuoteTagValue section : sections) {
            if (QuoteTagValue.hasData(section)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns {@code true} when any of the {@code sections} with one of the listed tags
     * indicates that an immediate update is required.
     */
    public static boolean anyNeedsRefresh(List<QuoteTagValue> sections) {
        // Both must hold: a section needing refresh counts only if its tag is in
        // IGNORED_TICK_TYPES; an empty list gives false.
        for (QuoteTagValue section : sections) {
            final boolean needsRefresh = QuoteTagValue.needsRefresh(section);
            if (needsRefresh && IGNORED_TICK_TYPES.contains(QuoteTagValue.getTag(section))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns on the first section with a last trade; an empty list gives false.
     */
    public static boolean anyHasLastTrade(List<QuoteTagValue> sections) {
        for (QuoteTagValue section : sections) {
            final boolean d = QuoteTagValue.hasLastTrade(section);
            if (d) {
                return true;
            }
        }
        return false;
    }

    /**
     * A missing section and a section without a value both count as no value.
     */
    public static boolean hasValue(QuoteTagValue section) {
        if (section == null || section.getValue() == null) {
            return false;
        }
        return true;
    }

    public static String getLabel(QuoteTagValue section) {
        // Prefers the section's value and falls back to the unknown tag label when the section or
        // its value is null.
        return section == null ? TagType.UNKNOWN.getLabel() : section.getValue() != null ? section.getValue() : TagType.UNKNOWN.getLabel();
    }

    private void deliverLater(boolean timedOut) {
        checkReady(timedOut);
    }

    /**
     * Called by fetchUpdater; goes through deliver so the check lands on the event thread.
     */
    private void onUpdate() {
        deliver(false);
    }

    /**
     * Package-level entry points for the helpers built with this fetcher (readers, record
     * listener, timeout task); requestUpdate does nothing while no listener is set.
     */
    static void requestUpdate(BotQuoteDataFetcher fetcher) {
        fetcher.publishUpdates();
    }

    static AtomicBoolean getDestroyed(BotQuoteDataFetcher fetcher) {
        return fetcher.destroyed;
    }

    static AtomicBoolean getResultDelivered(BotQuoteDataFetcher fetcher) {
        return fetcher.resultDelivered;
    }

    static ManagedLifecycle getFetchUpdater(BotQuoteDataFetcher fetcher) {
        return fetcher.fetchUpdater;
    }

    /**
     * Lets a helper run a check; true makes checkReady log the timeout.
     */
    static void deliverResult(BotQuoteDataFetcher fetcher, boolean timedOut) {
        fetcher.deliver(timedOut);
    }

    static boolean isSubscribing(BotQuoteDataFetcher fetcher) {
        return fetcher.subscribing;
    }

    static RowBase getQuoteRecord(BotQuoteDataFetcher fetcher) {
        return fetcher.quoteRecord;
    }

    static Instrument2 getClient(BotQuoteDataFetcher fetcher) {
        return fetcher.client;
    }

    static BotQuoteDataFetcher$FetchType getFetchType(BotQuoteDataFetcher fetcher) {
        return fetcher.fetchType;
    }

    static RowModel getTable(BotQuoteDataFetcher fetcher) {
        return fetcher.table;
    }

    static ClientApp clientApp() {
        return getApi();
    }
}
