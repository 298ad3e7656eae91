/*
 * Bridges one API market-data request, keyed by tickerId, to an instrument's live records. It
 * subscribes to the instrument's quote, checks API data allowances, and forwards top data, generic
 * ticks, news and option-model computations through the Ticket dispatcher. initSubscription must
 * run first because it sets ecContext and optionQuote, which most other methods dereference. Top
 * permissions (bidAskConfirmed, lastConfirmed) and per-tag answers (confirmedTicks) start unknown
 * and are filled in either during setup or later by onAllowanceChanged. Snapshot requests record
 * sent ticks in a bitmask, join the dispatcher's snapshot timeout set, and end through
 * completeSnapshot. stop and cancel tear down through doStop, whose returned status tells the
 * caller whether some ticks stay subscribed.
 */
package ixnorel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.service.ContractIdsRequest;
import com.ib.nia.service.ServiceSubscription;

import feature.market.BasisPointsComputationClient;
import feature.market.efp.BasisPointsComputationUsage;
import feature.rss.AggregatorModes;
import feature.rss.AggregatorSource;
import feature.rss.NewsFeed;
import feature.rss.NewsItem;
import feature.rss.newswire.NewswireListener;
import feature.rss.newswire.NewswireSource;
import feature.rss.newswire.SourceCapability;

import torlerel.AbstractTorleRelTag$OverrideValidityCheck;
import torlerel.TorleRelBase;
import torlerel.TorleRelTags;
import torlerel.NewsTickPublisher;

import brokerage.ServiceLocator;

import iserver.IServerProvider;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import jccp.MarketDataType;

import jclient.AllowanceListener;
import jclient.ApiAllowance;
import jclient.ClientApp;
import jclient.ContractSubscription;
import jclient.ContractValidator;
import jclient.IRecObservable$ObserverType;
import jclient.IRecObservable$Scope;
import jclient.Instrument2;
import jclient.MarketDataTickGroup;
import jclient.MarketRecord;
import jclient.OptionQuote;
import jclient.PrimaryTickListener;
import jclient.SecondaryTickListener;
import jclient.TickGroupListener;
import jclient.TopView;
import jclient.UnderlyingECState;
import jclient.record.AbstractRecordListener;
import jclient.record.ApiAccess;
import jclient.record.ContextResolutionListener;
import jclient.record.KeepAliveAware;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataTypeFilter;
import jclient.record.QuoteLevel;
import jclient.record.Record;
import jclient.record.RecordChangeEnum;
import jclient.record.RecordClient;
import jclient.record.RecordObserver;
import jclient.record.SnapshotPreference;

import jfix.FixUtil;
import jfix.SecurityType;

import rallero.AbstractGenTickInfo;
import rallero.TopQuote;
import rallero.api.ApiListener;
import rallero.api.ApiSubscription;

import jutils.ArString;
import jutils.Log;
import jutils.PatternDateFormat;

import optionmodel.CalcVisitor;
import optionmodel.ComputationListener;
import optionmodel.EquityOptionModel;
import optionmodel.MarketDataEvent;
import optionmodel.OptionModelCache;
import optionmodel.PricingException;
import optionmodel.order.ContractReference;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import twslaunch.jutils.CollectionHelper;
import twslaunch.jutils.TimeZones;
import twslaunch.trader.common.AccountSearchListener;

/**
 * Takes on many listener roles. Each callback below checks the current mode (frozen, delayed,
 * snapshot) and the permissions before it forwards anything to the dispatcher.
 */
public final class ApiMarketDataSubscription extends AbstractRecordListener implements ComputationListener,
        MarketDataTypeFilter, TickGroupListener, SnapshotTimeoutEntry, PrimaryTickListener, SecondaryTickListener,
        KeepAliveAware, BasisPointsComputationClient, ContextResolutionListener, ApiSubscription {
    private static final Logger logger = LogManager.getFormatterLogger(ApiMarketDataSubscription.class);
    /**
     * Regex for a literal plus sign; parseSources uses it to split a source list such as "A+B"
     * into "A" and "B".
     */
    private static final String SPLIT_PATTERN = "\\+";
    /**
     * Upper bound on the news items createNewsSubscription replays when it joins a news tick
     * subscription that already exists.
     */
    private static final int MAX_INIT_NEWS = 5;
    /**
     * Shared formatter for news timestamps in formatNews; the static block sets its time zone.
     */
    private static final DateFormat TIME_FORMAT = new PatternDateFormat("yyyyMMdd-HH:mm:ss");
    /**
     * Retry budget for checkInitRecords before it gives up on the init record flags that remain.
     */
    private static final int MAX_INIT_ATTEMPTS = 10;

    /**
     * Receives every outgoing message for this request (top data, ticks, news, computations,
     * errors) and supplies the snapshot timeout set.
     */
    private final Ticket dispatcher;
    /**
     * Identifies this request in every dispatcher message and breaks ties in compareTo.
     */
    private final int tickerId;
    /**
     * NONE streams updates; SNAPSHOT tracks delivered ticks in snapshotTickMask and finishes
     * through completeSnapshot.
     */
    private final SnapshotPreference snapshotPreference;
    private ApiListener apiListener;
    /**
     * When false, initSubscription skips the API restriction checks and counts both top
     * permissions as confirmed; isOptionModelRequested also requires it.
     */
    private boolean requested;
    /**
     * Instrument being observed, set by initSubscription or setEcContext; most methods dereference
     * it, so it must be set before they run.
     */
    private Instrument2 ecContext;
    /**
     * Handle returned by subscribing to ecContext's records; the handlers compare incoming records
     * against this exact instance.
     */
    private OptionQuote optionQuote;
    /**
     * Requested generic tick tags mapped to a per-tag parameter, which for news tags is a
     * "+"-separated source list. When null, no generic ticks or news are subscribed or released.
     */
    private Map<TorleRelBase, String> torleRelParams;
    /**
     * Set at the start of doStop; requestComputation and stopFrozenObserving check it, so teardown
     * neither requests computations nor switches the view back to regular.
     */
    private boolean closing;
    /**
     * Last published option-model values. Double.MAX_VALUE is the starting value and is also what
     * resetComputations and the pricing-failure path assign; publishComputation compares new
     * results against these to suppress repeats.
     */
    private double delta = Double.MAX_VALUE;
    private double gamma = Double.MAX_VALUE;
    private double vega = Double.MAX_VALUE;
    private double theta = Double.MAX_VALUE;
    private double undPrice = Double.MAX_VALUE;
    private double impliedVol = Double.MAX_VALUE;
    private double optPrice = Double.MAX_VALUE;
    private double pvDividend = Double.MAX_VALUE;
    /**
     * Previous value for each basis-point tick type 38 to 44, swapped by
     * lastBasisPointsValueForAPI; each starts at Double.MAX_VALUE, so the first call for a type
     * returns that.
     */
    private double tickBp38 = Double.MAX_VALUE;
    private double tickBp39 = Double.MAX_VALUE;
    private double tickBp40 = Double.MAX_VALUE;
    private double tickBp41 = Double.MAX_VALUE;
    private double tickBp42 = Double.MAX_VALUE;
    private double tickBp43 = Double.MAX_VALUE;
    private double tickBp44 = Double.MAX_VALUE;
    /**
     * Start time for the snapshot timeout. It is set when the snapshot is scheduled, refreshed on
     * each snapshot computation request, and is the primary sort key in compareTo.
     */
    private long lastUpdateMillis;
    /**
     * One bit per tick type from TickMasks.maskOf, marking ticks already sent or deliberately
     * skipped in this snapshot; the frozen and delayed masks do the same for computation ticks in
     * those modes.
     */
    private long snapshotTickMask;
    private long frozenTickMask;
    private long delayedTickMask;
    /**
     * At most one is held; subscribeService cancels the previous one before it subscribes again.
     */
    private ServiceSubscription serviceSubscription;
    /**
     * Added to the app's allowance listeners in initSubscription and removed again in doStop.
     */
    private AllowanceListener marketDataObserver;
    /**
     * Non-null while frozen observation runs; startFrozenObserving creates it at most once, and
     * stopFrozenObserving stops and clears it.
     */
    private Flags frozenObserver;
    /**
     * Created lazily by createDelayedFrozenObserver and disposed by destroyDelayedFrozenObserver,
     * which stop calls once the subscription has fully stopped.
     */
    private TableView delayedFrozenObserver;
    private ColorDot topObserver;
    private boolean frozen;
    private boolean delayedFrozen;
    private boolean delayed;
    /**
     * When set, doStop skips tick retention on pacing violations and, if delayed-frozen data is
     * allowed, returns the DELAYED status.
     */
    private boolean delayedFallback;
    /**
     * Limits the model's market-data-type notification in the frozen and delayed-frozen handlers
     * to once; only those handlers assign it, and they set it to true.
     */
    private boolean typeChanged;
    /**
     * Tri-state: null while the allowance answer is unknown, otherwise whether access is
     * confirmed. hasTopPermission treats null as not granted, and onAllowanceChanged fills in
     * nulls later.
     */
    private Boolean bidAskConfirmed;
    private Boolean lastConfirmed;
    /**
     * Attached to optionQuote while some permission answer is still unknown, so allowance changes
     * are re-evaluated. It is removed once every answer is known, or on stop.
     */
    private RecordObserver<MarketRecord> recordObserver;
    /**
     * Cached result of isUnderlyingPermitted. Null means not yet decided, so the check repeats on
     * each call; updateReferenceContract resets it when the underlying reference changes.
     */
    private Boolean underlyingECsReady;
    private ContractReference referenceContract;
    /**
     * For each generic tick tag, whether access was confirmed when its answer first became known.
     * A put returning null marks that first time, so each restriction warning is issued once.
     */
    private Map<TorleRelBase, Boolean> confirmedTicks = new HashMap<>();
    private NewsFeed newsAggregator;
    private NewswireListener newsListener;
    private QueryTask newsSubscriber;
    private AccountSearchListener newsSubscription;
    /**
     * Record change flags still expected after setup. A null or empty set means nothing is
     * pending; readers copy the reference to a local because other calls may set it to null.
     */
    private volatile Set<RecordChangeEnum> initRecordFlags;
    private volatile int initAttempts;
    /**
     * Shared result filters: publishComputation applies frozenCheck and sendSnapshotComputation
     * applies topCheck before they send computed values.
     */
    public static final Subscription frozenCheck;
    public static final Subscription topCheck;

    static {
        // Runs once at class load, so every formatted news timestamp uses the default zone.
        TIME_FORMAT.setTimeZone(TimeZones.DEFAULT);
        frozenCheck = new SnapshotComputationCheck();
        topCheck = new GreekPortfolioHost();
    }

    public Instrument2 getEcContext() {
        return ecContext;
    }

    /**
     * Reads the field once into a local so the null check and the records() call use the same
     * instrument; returns null when none is set.
     */
    Record record() {
        final Instrument2 context = ecContext;
        if (Instrument2.isNull(context)) {
            return null;
        }
        return context.records();
    }

    public SnapshotPreference getSnapshotPreference() {
        return snapshotPreference;
    }

    @Override
    public ApiListener getApiListener() {
        return apiListener;
    }

    public boolean isRequested() {
        return requested;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public boolean isDelayedFrozen() {
        return delayedFrozen;
    }

    public boolean isDelayed() {
        return delayed;
    }

    /**
     * sendSnapshotComputation uses this to choose tick 83 over 13 and to send the underlying price
     * without the permission check.
     */
    public boolean isAnyDelayed() {
        return isDelayedFrozen() || isDelayed();
    }

    /**
     * Must be set before initSubscription for generic ticks and news to be subscribed, because
     * that method reads the map while setting up.
     */
    public void setTorleRelParams(Map<TorleRelBase, String> $torleRelParams) {
        torleRelParams = $torleRelParams;
    }

    public void setRequested(boolean $requested) {
        requested = $requested;
    }

    /**
     * initSubscription replaces this value and logs a warning if a different non-null instrument
     * was already set.
     */
    public void setEcContext(Instrument2 dg) {
        ecContext = dg;
    }

    public void setDelayedFallback(boolean $delayedFallback) {
        delayedFallback = $delayedFallback;
    }

    private static ClientApp app() {
        return ClientApp.instance();
    }

    /**
     * Only stores its collaborators; nothing is subscribed until initSubscription runs.
     */
    public ApiMarketDataSubscription(Ticket $dispatcher, int $tickerId, SnapshotPreference $snapshotPreference, ApiListener $apiListener) {
        dispatcher = $dispatcher;
        tickerId = $tickerId;
        snapshotPreference = $snapshotPreference;
        apiListener = $apiListener;
    }

    /**
     * Returns true when the caller may send this tick now. With NONE every tick passes and nothing
     * is recorded. Otherwise the first call for a tick sets its bit and returns true, and a repeat
     * returns false; so does a tick whose mask is zero or negative. Example: if maskOf returns 4
     * and the mask is 0, the mask becomes 4 and the call returns true; the same call again returns
     * false.
     */
    public final boolean markSnapshotTick(int tickType) {
        if (snapshotPreference == SnapshotPreference.NONE) {
            return true;
        }
        long flag = TickMasks.maskOf(tickType);
        if (flag > 0L) {
            if ((snapshotTickMask & flag) != 0L) {
                return false;
            }
            snapshotTickMask |= flag;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same first-use test as markSnapshotTick but on frozenTickMask, with no NONE shortcut, so a
     * frozen computation tick is sent once.
     */
    public final boolean markFrozenTick(int tickType) {
        long flag = TickMasks.maskOf(tickType);
        if (flag > 0L) {
            if ((frozenTickMask & flag) != 0L) {
                return false;
            }
            frozenTickMask |= flag;
            return true;
        } else {
            return false;
        }
    }

    /**
     * First-use test on delayedTickMask; publishComputation uses it for the delayed computation
     * tick.
     */
    public final boolean markDelayedTick(int tickType) {
        long flag = TickMasks.maskOf(tickType);
        if (flag > 0L) {
            if ((delayedTickMask & flag) != 0L) {
                return false;
            }
            delayedTickMask |= flag;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean keepAliveAllowed() {
        return false;
    }

    @Override
    public BasisPointsComputationUsage basisPointsUsage() {
        return BasisPointsComputationUsage.API_MARKET_DATA;
    }

    /**
     * Reruns the regular record path for the current quote, so a basis-point computation change is
     * sent like any record update, under the same frozen and permission checks.
     */
    @Override
    public void onComputationChanged() {
        onRecordChanged(optionQuote);
    }

    /**
     * Stores the new value for tick types 38 to 44 and returns the one it replaces, so the caller
     * can tell whether the value changed. Example: a first call (38, 1.5) returns Double.MAX_VALUE
     * and a second call (38, 1.7) returns 1.5. Any other type logs an error, stores nothing and
     * returns Double.MAX_VALUE.
     */
    protected double lastBasisPointsValueForAPI(int tickType, double value) {
        switch (tickType) {
        case 38: {
            double oldTickBp = tickBp38;
            tickBp38 = value;
            return oldTickBp;
        }
        case 39: {
            double oldTickBp = tickBp39;
            tickBp39 = value;
            return oldTickBp;
        }
        case 40: {
            double oldTickBp = tickBp40;
            tickBp40 = value;
            return oldTickBp;
        }
        case 41: {
            double oldTickBp = tickBp41;
            tickBp41 = value;
            return oldTickBp;
        }
        case 42: {
            double oldTickBp = tickBp42;
            tickBp42 = value;
            return oldTickBp;
        }
        case 43: {
            double oldTickBp = tickBp43;
            tickBp43 = value;
            return oldTickBp;
        }
        case 44: {
            double oldTickBp = tickBp44;
            tickBp44 = value;
            return oldTickBp;
        }
        default: {
            logger.error("lastBasisPointsValueForAPI called with unknown tickType of " + tickType);
            return Double.MAX_VALUE;
        }
        }
    }

    /**
     * Asks the dispatcher to retry the outstanding init record flags up to MAX_INIT_ATTEMPTS
     * times, then logs what remains and drops them. Calls that see initAttempts 0 through 9 retry,
     * and the eleventh call logs and clears. In frozen mode the flags are dropped at once, without
     * a retry.
     */
    private void checkInitRecords() {
        final Set<RecordChangeEnum> workingInitRecordFlags = initRecordFlags;
        if (CollectionHelper.isEmpty(workingInitRecordFlags)) {
            return;
        }
        if (isFrozen()) {
            initRecordFlags = null;
            return;
        }
        if (initAttempts++ < MAX_INIT_ATTEMPTS) {
            dispatcher.retryInitRecords(ecContext, this, workingInitRecordFlags);
            return;
        }
        logger.warn("Failed to match init record flags. Still remaining:" + workingInitRecordFlags + " bidask:" + bidAskConfirmed
                + " last:" + lastConfirmed + " this:" + toString());
        initRecordFlags = null;
    }

    /**
     * Adds flags only while a non-empty set is pending and the subscription is not frozen. Once
     * the set has been cleared, new flags are ignored instead of starting another wait. It changes
     * the shared set in place, so the set given to initSubscription must accept additions.
     */
    public void addInitRecordFlags(List<RecordChangeEnum> records) {
        final Set<RecordChangeEnum> workingInitRecordFlags = initRecordFlags;
        if (CollectionHelper.isEmpty(workingInitRecordFlags)) {
            return;
        }
        if (isFrozen()) {
            return;
        }
        if (CollectionHelper.isEmpty(records)) {
            return;
        }
        workingInitRecordFlags.addAll(records);
    }

    /**
     * Regular-mode handler; the cast assumes every record delivered here is an OptionQuote.
     * Nothing is sent while frozen or without a confirmed bid/ask or last, except for options. The
     * reference contract is refreshed and init flags retried before the send. For snapshots,
     * completeness is checked after each send, and completeSnapshot cancels the subscription.
     */
    @Override
    public void onRecordChanged(MarketRecord library) {
        final OptionQuote optionRec = (OptionQuote) library;
        if (frozen) {
            return;
        }
        if (!hasTopPermission()) {
            return;
        }
        updateReferenceContract();
        checkInitRecords();
        dispatcher.sendTopData(this, tickerId, optionRec, torleRelParams, initRecordFlags);
        if (snapshotPreference == SnapshotPreference.SNAPSHOT && TickMasks.isComplete(snapshotTickMask, optionRec.receivedTicks())) {
            completeSnapshot();
        }
    }

    /**
     * True only when the quote is frozen and its frozen level holds some size or any of bid, ask,
     * last, high or low, so an empty frozen level is not forwarded.
     */
    private boolean hasFrozenData() {
        final QuoteLevel lev = optionQuote.frozenLevel();
        return optionQuote.isFrozen()
                && (lev.size() > 0L || lev.hasBid() || lev.hasAsk() || lev.hasLast() || lev.hasHigh() || lev.hasLow());
    }

    /**
     * Frozen counterpart of onTopRecord. It acts only in frozen mode, with permission, on this
     * subscription's own quote while that quote is FROZEN_TOP. No init flags are passed here.
     */
    private void onFrozenRecord(MarketRecord library) {
        if (!frozen) {
            return;
        }
        if (!hasTopPermission()) {
            return;
        }
        if (library == optionQuote && optionQuote.isType(MarketDataType.FROZEN_TOP)) {
            final boolean requiresFrozenUpdate = hasFrozenData();
            if (requiresFrozenUpdate) {
                updateReferenceContract();
                dispatcher.sendTopData(this, tickerId, optionQuote, torleRelParams, null);
                // The first frozen update with data also tells the model the data type changed and
                // republishes its computation from the frozen view; typeChanged keeps this to one
                // time.
                if (isOptionModelRequested() && !typeChanged && ecContext.hasModel()) {
                    typeChanged = true;
                    ecContext.model().onMarketDataTypeChanged();
                    onModelChanged(ecContext.model());
                }
            }
        }
    }

    /**
     * Forwards delayed top data with init flag retries while delayedFrozen is set. The snapshot
     * check runs whether or not data was sent, using the delayed completeness test.
     */
    private void onDelayedTopRecord(MarketRecord library) {
        final OptionQuote optionRec = (OptionQuote) library;
        if (delayedFrozen && library == optionQuote && optionQuote.isType(MarketDataType.DELAYED_TOP)) {
            checkInitRecords();
            dispatcher.sendTopData(this, tickerId, optionRec, torleRelParams, initRecordFlags);
        }
        if (snapshotPreference == SnapshotPreference.SNAPSHOT && TickMasks.isDelayedComplete(snapshotTickMask, optionQuote.receivedTicks())) {
            completeSnapshot();
        }
    }

    /**
     * Forwards delayed-frozen top data while delayed is set. On the first such update with an
     * option model, it notifies the model once and republishes, like onFrozenRecord.
     */
    private void onDelayedFrozenTopRecord(MarketRecord library) {
        final OptionQuote optionRec = (OptionQuote) library;
        if (delayed && library == optionQuote && optionQuote.isType(MarketDataType.DELAYED_FROZEN_TOP)) {
            updateReferenceContract();
            dispatcher.sendTopData(this, tickerId, optionRec, torleRelParams, null);
            if (isOptionModelRequested() && !typeChanged && ecContext.hasModel()) {
                typeChanged = true;
                ecContext.model().onMarketDataTypeChanged();
                onModelChanged(ecContext.model());
            }
        }
    }

    /**
     * Requires the quote to be both delayed and frozen and the delayed-frozen level to hold some
     * size or any of bid, ask, last, high or low.
     */
    private boolean hasDelayedFrozenData() {
        final QuoteLevel lev = optionQuote.delayedFrozenLevel();
        return optionQuote.isDelayed() && optionQuote.isFrozen()
                && (lev.size() > 0L || lev.hasBid() || lev.hasAsk() || lev.hasLast() || lev.hasHigh() || lev.hasLow());
    }

    /**
     * Only options whose underlying has a valid future security type track a reference contract.
     * The underlying's reference is read with keep-alive left as it is, or null when there is no
     * underlying. When it differs from the stored one, it is stored and the underlyingECsReady
     * cache is cleared so isUnderlyingPermitted checks the new underlying.
     */
    private void updateReferenceContract() {
        final boolean hasUnderlying = ecContext.secType().isOption();
        if (!hasUnderlying) {
            return;
        }
        final boolean inOptionsOnUnd = SecurityType.isValid(ecContext.underlyingSecType()) && ecContext.underlyingSecType().isFuture();
        if (!inOptionsOnUnd) {
            return;
        }
        final Instrument2 underlyingContract = ecContext.underlying();
        final ContractReference referenceContract = Instrument2.isNull(underlyingContract) ? null
                : underlyingContract.records().withKeepAlive(KeepAlivePreference.AS_IS).reference().get();
        if (Log.equal(referenceContract, this.referenceContract)) {
            return;
        }
        this.referenceContract = referenceContract;
        this.underlyingECsReady = null;
    }

    /**
     * Tick group starts and stops are forwarded only outside frozen mode.
     */
    @Override
    public void onTickGroupStart(MarketDataTickGroup marketDataTickGroup) {
        if (!frozen) {
            dispatcher.sendTickGroup(tickerId, ecContext, marketDataTickGroup, torleRelParams);
        }
    }

    @Override
    public void onTickGroupStop(MarketDataTickGroup marketDataTickGroup) {
        if (!frozen) {
            dispatcher.cancelTickGroup(tickerId, ecContext, marketDataTickGroup, torleRelParams);
        }
    }

    /**
     * Stops and clears any frozen observer; the rest runs only if frozen mode was on. The argument
     * decides whether the client is told the type is REGULAR again. During teardown (closing) it
     * stops before the view switch and model recomputation.
     */
    public void stopFrozenObserving(boolean stopDelayedFrozenObsverver) {
        logger.debug("Stop observing frozen market data for tickerId: " + tickerId);
        if (frozenObserver != null) {
            Flags.stop(frozenObserver);
            frozenObserver = null;
        }
        if (!frozen) {
            return;
        }
        frozen = false;
        if (stopDelayedFrozenObsverver) {
            dispatcher.sendMarketDataType(tickerId, EServer$MktDataType.REGULAR);
        }
        if (closing) {
            return;
        }
        switchToRegular(false);
    }

    /**
     * Points the quote back to the REGULAR view and ends API regular observation. For a requested
     * option model with a model present, it clears cached values, notifies the model and
     * publishes; graceful selects the view that publishComputation reads.
     */
    public void switchToRegular(boolean graceful) {
        optionQuote.setView(dispatcher.owner(), TopView.REGULAR, null, null);
        ecContext.records().stopObserving(IRecObservable$Scope.API, IRecObservable$ObserverType.REGULAR);
        if (!isOptionModelRequested()) {
            return;
        }
        if (!ecContext.hasModel()) {
            return;
        }
        // Clearing first is required because publishComputation sends nothing when every value
        // equals the cached one.
        resetComputations();
        ecContext.model().onMarketDataTypeChanged();
        publishComputation(ecContext.model(), graceful);
    }

    /**
     * Always clears frozen. The observer is created only once, so a second call just clears the
     * flag again.
     */
    public void startFrozenObserving() {
        logger.debug("Start observing frozen market data for tickerId: " + tickerId);
        frozen = false;
        if (frozenObserver != null) {
            return;
        }
        frozenObserver = new Flags(this, null);
        Flags.start(frozenObserver);
    }

    /**
     * Only resumes an observer that already exists; createDelayedFrozenObserver must have run,
     * otherwise nothing happens.
     */
    public void startDelayedFrozenObserving() {
        logger.debug("Start observing delayed-frozen market data for tickerId: " + tickerId);
        if (delayedFrozenObserver == null) {
            return;
        }
        delayedFrozenObserver.resume();
    }

    /**
     * Does nothing without an observer; the flag is passed on so the observer can also stop frozen
     * observation.
     */
    public void stopDelayedFrozenObserving(boolean stopFrozenObserver) {
        logger.debug("Stop observing delayed-frozen market data for tickerId: " + tickerId);
        if (delayedFrozenObserver == null) {
            return;
        }
        delayedFrozenObserver.stop(stopFrozenObserver);
    }

    /**
     * Sets up the request for instrument dg. The record is subscribed first because every later
     * check reads optionQuote. Permissions are then resolved, and paths that fall back to a
     * delayed-frozen observer or fail return before the frozen observer, allowance listener,
     * update mode, model request and generic ticks are set up. Snapshots then join the timeout
     * set.
     */
    void initSubscription(Instrument2 dg, TopMarketDataSubscriptionManager subscriptionManager, Set<RecordChangeEnum> flags) {
        if (!Instrument2.isNull(ecContext) && dg != ecContext) {
            logger.warn("EC Context override detected from:" + ecContext + " to " + dg);
        }
        ecContext = dg;
        optionQuote = dg.records().subscribe((RecordClient) this);
        // Permissions start unknown and the retry counter restarts, so a repeated init does not
        // keep earlier answers.
        bidAskConfirmed = null;
        lastConfirmed = null;
        initRecordFlags = flags;
        initAttempts = 0;
        final ApiAllowance allowance = app().apiAllowance();
        // An offline delayed quote cannot stream: it either falls back to a delayed-frozen
        // observer or ends the request with MARKET_DATA_UNAVAILABLE.
        if (optionQuote.isOffline() && optionQuote.isDelayed()) {
            if (dispatcher.allowsDelayedFrozen()) {
                createDelayedFrozenObserver();
                return;
            }
            dispatcher.sendMessage(tickerId, Messages.MARKET_DATA_UNAVAILABLE);
            dispatcher.endRequest(tickerId);
            return;
        }
        // Restrictions are checked only for requested subscriptions when the settings restrict API
        // data; in every other case the else branch confirms both sides.
        if (requested && app().settings().restrictsApiData()) {
            if (allowance.isManaged()) {
                final ApiAccessMapper apiMapper = app().apiAllowance().mapper();
                if (apiMapper != null) {
                    final ApiAccess bidAskRestriction = apiMapper.access(dg, TopQuote.BID_ASK);
                    final ApiAccess lastRestriction = apiMapper.access(dg, TopQuote.LAST);
                    if (isTopRestricted(bidAskRestriction, lastRestriction)) {
                        // Cause chosen for errors: REQUIRES_SUBSCRIPTION if either side reports
                        // it, otherwise DISALLOWED_API_ONLY. Example: bid/ask DISALLOWED_API_ONLY
                        // with last REQUIRES_SUBSCRIPTION gives REQUIRES_SUBSCRIPTION.
                        final ApiAccess finalCauseSourcess = bidAskRestriction == ApiAccess.REQUIRES_SUBSCRIPTION
                                ? ApiAccess.REQUIRES_SUBSCRIPTION
                                : lastRestriction == ApiAccess.REQUIRES_SUBSCRIPTION ? ApiAccess.REQUIRES_SUBSCRIPTION
                                        : ApiAccess.DISALLOWED_API_ONLY;
                        // Fallback order: offline or delayed-available quotes with delayed-frozen
                        // allowed get a bid/ask warning. Without delayed permission or delayed
                        // data the request fails with an error and returns. Otherwise it gets a
                        // warning. Each branch that does not fail ends in a delayed-frozen
                        // observer and returns.
                        if (dispatcher.allowsDelayedFrozen() && optionQuote.isOffline()) {
                            subscriptionManager.warning(ApiAccessMapper.restriction(bidAskRestriction, ecContext, MarketDataType.TOP, TopQuote.BID_ASK, true));
                        } else if (dispatcher.allowsDelayedFrozen() && optionQuote.isDelayedAvailable()) {
                            subscriptionManager.warning(ApiAccessMapper.restriction(bidAskRestriction, ecContext, MarketDataType.TOP, TopQuote.BID_ASK, true));
                        } else if (!dispatcher.allowsDelayed()) {
                            subscriptionManager.error(ApiAccessMapper.restriction(finalCauseSourcess, dg, MarketDataType.TOP, TopQuote.ALL, false));
                            return;
                        } else if (!optionQuote.isDelayedAvailable()) {
                            subscriptionManager.error(ApiAccessMapper.restriction(finalCauseSourcess, dg, MarketDataType.TOP, TopQuote.ALL, false));
                            return;
                        } else {
                            subscriptionManager.warning(ApiAccessMapper.restriction(bidAskRestriction, ecContext, MarketDataType.TOP, TopQuote.BID_ASK, true));
                        }
                        createDelayedFrozenObserver();
                        return;
                    }
                    // UNKNOWN maps to null so onAllowanceChanged can fill the answer in later.
                    bidAskConfirmed = bidAskRestriction == ApiAccess.UNKNOWN ? null : ApiAccess.isConfirmed(bidAskRestriction);
                    lastConfirmed = lastRestriction == ApiAccess.UNKNOWN ? null : ApiAccess.isConfirmed(lastRestriction);
                    boolean waitForConfirmations;
                    // For snapshots, the ticks of a restricted side are marked as done so they
                    // count toward completeness even though they will not arrive.
                    if (snapshotPreference == SnapshotPreference.SNAPSHOT) {
                        if (ApiAccess.isRestricted(bidAskRestriction)) {
                            markSnapshotTick(1);
                            markSnapshotTick(2);
                            markSnapshotTick(0);
                            markSnapshotTick(3);
                            markSnapshotTick(32);
                            markSnapshotTick(33);
                            markSnapshotTick(50);
                            markSnapshotTick(51);
                        }
                        if (ApiAccess.isRestricted(lastRestriction)) {
                            markSnapshotTick(4);
                            markSnapshotTick(5);
                            markSnapshotTick(6);
                            markSnapshotTick(7);
                            markSnapshotTick(8);
                            markSnapshotTick(9);
                            markSnapshotTick(14);
                            markSnapshotTick(45);
                            markSnapshotTick(49);
                            markSnapshotTick(52);
                        }
                        // Waiting for an unknown last answer is only useful when last-only access
                        // is allowed for this instrument.
                        waitForConfirmations = allowance.allowsLastOnly(ecContext);
                    } else {
                        waitForConfirmations = allowance.allowsLastOnly(ecContext);
                    }
                    // && binds tighter than ||, so the observer is added when bid/ask is unknown,
                    // or when last is unknown and last-only access is allowed.
                    if (bidAskRestriction == ApiAccess.UNKNOWN || lastRestriction == ApiAccess.UNKNOWN && waitForConfirmations) {
                        recordObserver = createRecordObserver(subscriptionManager);
                        optionQuote.addObserver(recordObserver);
                    } else {
                        // A restricted side is warned about here only when the other side's answer
                        // is known.
                        if (lastConfirmed != null && ApiAccess.isRestricted(bidAskRestriction)) {
                            subscriptionManager.warning(ApiAccessMapper.restriction(bidAskRestriction, ecContext, MarketDataType.TOP, TopQuote.BID_ASK, true));
                        }
                        if (bidAskConfirmed != null && ApiAccess.isRestricted(lastRestriction)) {
                            subscriptionManager.warning(ApiAccessMapper.restriction(lastRestriction, ecContext, MarketDataType.TOP, TopQuote.LAST, true));
                        }
                    }
                }
            } else {
                logger.warn("API MD restrictions are not managed for some reason");
            }
        } else {
            // With nothing to check, both sides count as confirmed and hasTopPermission passes.
            bidAskConfirmed = true;
            lastConfirmed = true;
        }
        if (dispatcher.allowsFrozen()) {
            startFrozenObserving();
        }
        marketDataObserver = createAllowanceListener(subscriptionManager);
        app().allowanceListeners().add(marketDataObserver);
        getEcContext().records().setUpdateMode(this, (snapshotPreference == SnapshotPreference.SNAPSHOT) ? 2 : 8);
        // Posting ContentValue starts model work only for requested, unexpired options.
        if (isOptionModelRequested()) {
            ecContext.post(new ContentValue(this));
        }
        if (torleRelParams != null) {
            boolean waitForTicks = false;
            final ApiAccessMapper apiMapper2 = allowance.isManaged() ? allowance.mapper() : null;
            // For each tag, streaming requests register this object for primary or secondary
            // record ticks. Then the allowance decides whether the tag is subscribed, and tags
            // that are known and restricted get one warning and are skipped.
            for (final TorleRelBase param : torleRelParams.keySet()) {
                if (snapshotPreference == SnapshotPreference.NONE) {
                    if (param == TorleRelTags.PRIMARY_RECORD_TICK) {
                        ecContext.records().addListener((PrimaryTickListener) this);
                    } else if (param == TorleRelTags.SECONDARY_RECORD_TICK) {
                        ecContext.records().addListener((SecondaryTickListener) this);
                    }
                }
                AbstractTorleRelTag$OverrideValidityCheck permCheck = AbstractTorleRelTag$OverrideValidityCheck.NONE;
                boolean include;
                if (apiMapper2 == null) {
                    include = param.isAllowed(ecContext, permCheck);
                } else {
                    final ApiAccess mapperAccess = apiMapper2.access(ecContext, param);
                    // The put runs only for a known answer, and it returns null only when the tag
                    // had no earlier answer, so each restricted tag is warned about once.
                    if (mapperAccess != ApiAccess.UNKNOWN && confirmedTicks.put(param, ApiAccess.isConfirmed(mapperAccess)) == null
                            && ApiAccess.isRestricted(mapperAccess)) {
                        subscriptionManager.warning(ApiAccessMapper.restriction(mapperAccess, ecContext, param));
                        continue;
                    }
                    // Under managed allowances, every tag that reaches this point asks for the
                    // record observer, so onAllowanceChanged can revisit tags later.
                    waitForTicks = true;
                    // For tag codes 232, 221 and 619 with no answer yet, the data permission check
                    // is skipped when either bid/ask or last is unrestricted.
                    if (mapperAccess == ApiAccess.UNKNOWN && (param.code() == 232 || param.code() == 221 || param.code() == 619)) {
                        final ApiAccess bidAskAccess = apiMapper2.access(dg, TopQuote.BID_ASK);
                        final ApiAccess lastAccess = apiMapper2.access(dg, TopQuote.LAST);
                        if (!ApiAccess.isRestricted(bidAskAccess) || !ApiAccess.isRestricted(lastAccess)) {
                            permCheck = AbstractTorleRelTag$OverrideValidityCheck.IGNORE_DATA_PERMISSION_CHECK;
                        }
                    }
                    include = param.isAllowed(ecContext, permCheck);
                }
                if (include) {
                    // News tags go through subscribeNews; other tags subscribe this object to the
                    // instrument's generic ticks.
                    if (param.isNews()) {
                        subscribeNews(subscriptionManager, param);
                    } else {
                        ecContext.genericTicks().subscribe(param, this);
                    }
                }
            }
            // Added only if the top checks did not already add it, so one observer serves both.
            if (waitForTicks && recordObserver == null) {
                recordObserver = createRecordObserver(subscriptionManager);
                optionQuote.addObserver(recordObserver);
            }
        }
        scheduleSnapshotTimeout();
    }

    /**
     * Rejects derivative instruments and any explicitly named source that is unknown, unsubscribed
     * or disabled in API news settings. Otherwise it creates the news subscription directly, or
     * first hands underlying resolution to a callback.
     */
    public void subscribeNews(TopMarketDataSubscriptionManager subscriptionManager, TorleRelBase param) {
        final boolean hasUnderlying = ecContext.secType().isDerivative();
        if (hasUnderlying) {
            subscriptionManager.error(Messages.NEWS_REQUEST_FAILED.withText("Derivative contracts cannot be used to subscribe to news, please use the underlying (Stocks, Cash, News Topics, and certain Indexes are supported)"));
            return;
        }
        // A null or empty value skips validation; parseSources then picks every subscribed source
        // enabled for news.
        final String sources = torleRelParams.get(param);
        final ArString sourceList = parseSources(sources);
        if (Log.isNotEmpty(sources)) {
            StringBuilder errors = null;
            for (final String source : sourceList) {
                final NewswireSource newswireSource = app().news().newswire().find(source);
                boolean restricted = false;
                if (newswireSource != null) {
                    final boolean supported = app().features().apiNewsSettings().isEnabled(newswireSource, SourceCapability.NEWS_AND_MARKET_SIGNALS.toArray(new SourceCapability[0]));
                    restricted = !supported;
                }
                // Error label: no such source is "Invalid"; a source that exists but is not
                // restricted failed only because it is unsubscribed. Restricted sources are
                // labelled by whether the server uses default sources.
                if (newswireSource == null || !newswireSource.isSubscribed() || restricted) {
                    if (errors == null) {
                        errors = new StringBuilder();
                    } else {
                        errors.append(",");
                    }
                    if (newswireSource == null) {
                        errors.append("Invalid News Code: ");
                    } else if (!restricted) {
                        errors.append("Unsubscribed News Code: ");
                    } else if (IServerProvider.getInstance().usesDefaultSources()) {
                        errors.append("Source code is not enabled by default: ");
                    } else {
                        errors.append("Source code unchecked in API news Settings: ");
                    }
                    errors.append(source);
                }
            }
            // All bad sources go into one comma-separated error and nothing is subscribed.
            // Example: "A+B" with A unknown and B unsubscribed gives "Invalid News Code:
            // A,Unsubscribed News Code: B".
            if (errors != null) {
                subscriptionManager.error(Messages.NEWS_REQUEST_FAILED.withText(errors.toString()));
                return;
            }
        }
        // For underlying-based instruments, the underlying is resolved by conid when one is known,
        // else by symbol when it differs from the instrument's own. NewsUnderlyingCallback
        // receives the result and this method returns without setting newsSubscription.
        final NewsUnderlyingCallback listener = new NewsUnderlyingCallback(this, param, subscriptionManager, sourceList);
        if (ecContext.secType() == SecurityType.UNDERLYING_BASED) {
            final String conId = ContractSubscription.underlyingConid(ecContext);
            if (Log.isNotEmpty(conId)) {
                ecContext.underlyingResolver().resolve(FixUtil.parseConid(conId), listener);
                return;
            }
            if (!ecContext.isUnderlyingResolved()) {
                final boolean mismatch = Log.isNotEmpty(ecContext.underlyingSymbol()) && !Log.equal(ecContext.symbol(), ecContext.underlyingSymbol());
                if (mismatch) {
                    ecContext.underlyingResolver().resolve(ecContext.underlyingSymbol(), listener);
                    return;
                }
            }
        }
        newsSubscription = createNewsSubscription(ecContext, param, sourceList);
    }

    /**
     * Snapshots only: records the start time and joins the dispatcher's timeout set, which orders
     * entries by compareTo.
     */
    private void scheduleSnapshotTimeout() {
        if (snapshotPreference != SnapshotPreference.SNAPSHOT) {
            return;
        }
        lastUpdateMillis = System.currentTimeMillis();
        dispatcher.snapshotTimeouts().add(this);
    }

    /**
     * Options are never restricted here. Otherwise an unrestricted bid/ask gives false and both
     * sides restricted gives true. Only bid/ask restricted gives true unless last-only access is
     * allowed.
     */
    private boolean isTopRestricted(ApiAccess bidAskResult, ApiAccess lastResult) {
        final boolean lastOnlyAllowed = app().apiAllowance().allowsLastOnly(ecContext);
        if (ecContext.secType().isOption()) {
            return false;
        }
        if (!ApiAccess.isRestricted(bidAskResult)) {
            return false;
        }
        if (ApiAccess.isRestricted(lastResult)) {
            return true;
        }
        return !lastOnlyAllowed;
    }

    /**
     * Builds an API aggregator over this one instrument and the given sources, and attaches a news
     * tick listener to the instrument's publisher. The aggregator is cleared when there is no
     * publisher or it refuses the listener. Returns the handle that doStop destroys.
     */
    private AccountSearchListener createNewsSubscription(Instrument2 ecContext, TorleRelBase tick, ArString sources) {
        final List<Instrument2> contexts = new ArrayList<>();
        contexts.add(ecContext);
        newsAggregator = app().news().aggregators().create(contexts, AggregatorModes.DEFAULT, AggregatorSource.API, SourceCapability.ANY_LIST, sources, "", false);
        newsSubscriber = new QueryTask(this, null);
        newsAggregator.addListener(newsSubscriber);
        newsListener = new NewsTickListener(this, sources, ecContext, tick);
        final NewsTickPublisher newsPub = (NewsTickPublisher) ecContext.genericTicks().publisher(tick);
        if (newsPub == null) {
            newsAggregator.clear();
        } else if (!newsPub.addListener(newsListener)) {
            newsAggregator.clear();
        }
        // When subscribing the listener changes nothing, the tick was already active, so recent
        // items are replayed directly. Example: with 8 items, i runs 5 to 1 and items at indices 4
        // down to 0 are sent.
        if (ecContext.genericTicks().subscribeListener(tick, newsListener) == AbstractGenTickInfo.SubscriberAction.NO_CHANGE) {
            for (int i = Math.min(MAX_INIT_NEWS, newsAggregator.size()); i > 0; --i) {
                final NewsItem news = newsAggregator.get(i - 1);
                sendNews(EId$NewsEventType.NEWS_ADD, news);
            }
        }
        return new NewsSubscriptionHandle(this, ecContext, tick);
    }

    /**
     * Sends structured news events when the dispatcher supports them, otherwise the text line
     * built by formatNews.
     */
    private void sendNews(EId$NewsEventType eventType, NewsItem news) {
        if (dispatcher.supportsNewsEvents()) {
            dispatcher.sendNewsEvent(tickerId, eventType, news);
        } else {
            dispatcher.sendNewsText(tickerId, formatNews(eventType, news));
        }
    }

    /**
     * Produces "<code>:<articleId> <yyyyMMdd-HH:mm:ss> <sourceCode>", followed by " <summary>"
     * except for deletes. The colon is left out when the event code is empty.
     */
    private static String formatNews(EId$NewsEventType eventType, NewsItem news) {
        final StringBuilder sb = new StringBuilder();
        sb.append(eventType.encodeFix());
        if (Log.isNotEmpty(eventType.encodeFix())) {
            sb.append(":");
        }
        sb.append(news.articleId());
        sb.append(" ");
        sb.append(TIME_FORMAT.format(news.time()));
        sb.append(" ");
        sb.append(news.source().sourceCode());
        if (eventType != EId$NewsEventType.NEWS_DELETE) {
            final NewsDetails h = NewsDetails.of(news);
            sb.append(" ");
            sb.append(h.summary());
        }
        return sb.toString();
    }

    /**
     * Explicit sources are split on "+" with no checks. With none given, the result is every
     * subscribed newswire source enabled for news only; it is empty if no source qualifies.
     */
    private ArString parseSources(String sources) {
        final ArString subscribedArString = new ArString();
        if (Log.isNotEmpty(sources)) {
            for (final String source : sources.split(SPLIT_PATTERN)) {
                subscribedArString.add(source);
            }
            return subscribedArString;
        }
        final NewswireSource[] sourceCodes = app().news().newswire().sources();
        for (final NewswireSource sourceCode : sourceCodes) {
            if (sourceCode.isSubscribed()) {
                final boolean supports = app().features().apiNewsSettings().isEnabled(sourceCode, SourceCapability.NEWS_ONLY.toArray(new SourceCapability[0]));
                if (supports) {
                    subscribedArString.add(sourceCode.sourceCode());
                }
            }
        }
        return subscribedArString;
    }

    private RecordObserver<MarketRecord> createRecordObserver(TopMarketDataSubscriptionManager topMarketDataSubscriptionManager) {
        return new AllowanceRecordObserver(this, topMarketDataSubscriptionManager);
    }

    /**
     * Either side confirmed is enough; options pass even when neither side is confirmed.
     */
    private boolean hasTopPermission() {
        if ((bidAskConfirmed != null) && bidAskConfirmed) {
            return true;
        }
        if ((lastConfirmed != null) && lastConfirmed) {
            return true;
        }
        return ecContext.secType().isOption();
    }

    /**
     * Fills in top permissions that are still unknown from the mapper, reports new restrictions,
     * falls back to delayed-frozen data when the top is restricted, and resends data once
     * permission exists. It then records tag answers and removes the record observer when nothing
     * remains unknown.
     */
    private void onAllowanceChanged(TopMarketDataSubscriptionManager topMarketDataSubscriptionManager) {
        final boolean lastOnlyAllowed = app().apiAllowance().allowsLastOnly(ecContext);
        // top permissions are re-evaluated while bid/ask, or a sufficient last, is still unconfirmed
        if (bidAskConfirmed == null || lastConfirmed == null && lastOnlyAllowed) {
            final ApiAccess finalBidAskResult = app().apiAllowance().mapper().access(ecContext, TopQuote.BID_ASK);
            final ApiAccess finalLastResult = app().apiAllowance().mapper().access(ecContext, TopQuote.LAST);
            boolean bidAskDelayedFallback = false;
            // Only sides still unknown are updated. The fallback flags mark sides answered in this
            // call, so the warnings below cover only new answers.
            if (bidAskConfirmed == null && finalBidAskResult != ApiAccess.UNKNOWN) {
                bidAskConfirmed = ApiAccess.isConfirmed(finalBidAskResult);
                bidAskDelayedFallback = true;
            }
            boolean lastDelayedFallback = false;
            if (lastConfirmed == null && finalLastResult != ApiAccess.UNKNOWN) {
                lastConfirmed = ApiAccess.isConfirmed(finalLastResult);
                lastDelayedFallback = true;
            }
            boolean reportedAll = false;
            // A restricted top for an option gives one warning and processing goes on. Other
            // instruments fall back as in initSubscription and return.
            if (ApiAccess.isRestricted(finalBidAskResult) && (ApiAccess.isRestricted(finalLastResult) || !lastOnlyAllowed)) {
                final ApiAccess finalCauseSources = finalBidAskResult == ApiAccess.REQUIRES_SUBSCRIPTION
                        ? ApiAccess.REQUIRES_SUBSCRIPTION
                        : finalLastResult == ApiAccess.REQUIRES_SUBSCRIPTION ? ApiAccess.REQUIRES_SUBSCRIPTION
                                : ApiAccess.DISALLOWED_API_ONLY;
                if (ecContext.secType().isOption()) {
                    topMarketDataSubscriptionManager.warning(ApiAccessMapper.restriction(finalCauseSources, ecContext, MarketDataType.TOP, TopQuote.ALL, false));
                    reportedAll = true;
                } else {
                    if (dispatcher.allowsDelayedFrozen()) {
                        if (optionQuote.isOffline()) {
                            topMarketDataSubscriptionManager.warning(ApiAccessMapper.restriction(finalBidAskResult, ecContext, MarketDataType.TOP, TopQuote.BID_ASK, true));
                            createDelayedFrozenObserver();
                            return;
                        }
                        if (optionQuote.isDelayedAvailable()) {
                            topMarketDataSubscriptionManager.warning(ApiAccessMapper.restriction(finalBidAskResult, ecContext, MarketDataType.TOP, TopQuote.BID_ASK, true));
                            createDelayedFrozenObserver();
                            return;
                        }
                    }
                    if (!dispatcher.allowsDelayed() || !optionQuote.isDelayedAvailable()) {
                        topMarketDataSubscriptionManager.error(ApiAccessMapper.restriction(finalCauseSources, ecContext, MarketDataType.TOP, TopQuote.ALL, false));
                        return;
                    }
                    topMarketDataSubscriptionManager.warning(ApiAccessMapper.restriction(finalBidAskResult, ecContext, MarketDataType.TOP, TopQuote.BID_ASK, true));
                    createDelayedFrozenObserver();
                    return;
                }
            }
            if (!reportedAll) {
                // A side is warned about once its answer arrives, provided the other side is known
                // and no combined warning was sent.
                if (bidAskDelayedFallback && lastConfirmed != null && ApiAccess.isRestricted(finalBidAskResult)) {
                    topMarketDataSubscriptionManager.warning(ApiAccessMapper.restriction(finalBidAskResult, ecContext, MarketDataType.TOP, TopQuote.BID_ASK, true));
                }
                if (lastDelayedFallback && bidAskConfirmed != null && ApiAccess.isRestricted(finalLastResult)) {
                    topMarketDataSubscriptionManager.warning(ApiAccessMapper.restriction(finalLastResult, ecContext, MarketDataType.TOP, TopQuote.LAST, true));
                }
            }
            // Same snapshot marking as in initSubscription, so newly restricted ticks stop holding
            // the snapshot open.
            if (snapshotPreference == SnapshotPreference.SNAPSHOT) {
                if (ApiAccess.isRestricted(finalBidAskResult)) {
                    markSnapshotTick(1);
                    markSnapshotTick(2);
                    markSnapshotTick(0);
                    markSnapshotTick(3);
                    markSnapshotTick(32);
                    markSnapshotTick(33);
                    markSnapshotTick(50);
                    markSnapshotTick(51);
                }
                if (ApiAccess.isRestricted(finalLastResult)) {
                    markSnapshotTick(4);
                    markSnapshotTick(5);
                    markSnapshotTick(6);
                    markSnapshotTick(7);
                    markSnapshotTick(8);
                    markSnapshotTick(9);
                    markSnapshotTick(14);
                    markSnapshotTick(45);
                    markSnapshotTick(49);
                    markSnapshotTick(52);
                }
            }
            // With permission now granted, the current quote is sent again: on the Swing event
            // thread through a background TopRecordRefresh, elsewhere directly through the frozen
            // or regular handler.
            if (hasTopPermission()) {
                if (SwingUtilities.isEventDispatchThread()) {
                    app().background().execute(new TopRecordRefresh(this));
                } else if (frozen) {
                    onFrozenRecord(optionQuote);
                } else {
                    onTopRecord(optionQuote);
                }
            }
        }
        // Unknown tag answers keep the observer attached. Known ones are stored, and a restriction
        // is warned about the first time it is seen.
        boolean allTicksKnown = true;
        if (torleRelParams != null && app().apiAllowance().isManaged()) {
            for (final TorleRelBase param : torleRelParams.keySet()) {
                final ApiAccess rule = app().apiAllowance().mapper().access(ecContext, param);
                if (rule == ApiAccess.UNKNOWN) {
                    allTicksKnown = false;
                    continue;
                }
                if (confirmedTicks.put(param, ApiAccess.isConfirmed(rule)) == null && ApiAccess.isRestricted(rule)) {
                    topMarketDataSubscriptionManager.warning(ApiAccessMapper.restriction(rule, ecContext, param));
                }
            }
        }
        // The observer is removed only when every tag and both top sides are known; any unknown
        // keeps it for the next change.
        if (allTicksKnown) {
            if (lastConfirmed == null) {
                return;
            }
            if (bidAskConfirmed == null) {
                return;
            }
            optionQuote.removeObserver(recordObserver);
        }
    }

    /**
     * Null and false both give false. Only BID_ASK and LAST are answered; any other quote logs a
     * warning and gives false.
     */
    public boolean isConfirmed(TopQuote quote) {
        switch (quote) {
        case BID_ASK: {
            if (bidAskConfirmed == null) {
                return false;
            }
            if (bidAskConfirmed) {
                return true;
            }
            return false;
        }
        case LAST: {
            if (lastConfirmed == null) {
                return false;
            }
            if (lastConfirmed) {
                return true;
            }
            return false;
        }
        default: {
            logger.warn("Specific topQuote is required");
            return false;
        }
        }
    }

    /**
     * Used by onAllowanceChanged to resend current data. It sends only for this subscription's
     * quote while it is TOP and holds live, non-frozen, non-delayed data.
     */
    private void onTopRecord(MarketRecord library) {
        if (frozen) {
            return;
        }
        final boolean hasAllowance = hasTopPermission();
        if (!hasAllowance) {
            return;
        }
        if (library == optionQuote && optionQuote.isType(MarketDataType.TOP) && hasTopData()) {
            updateReferenceContract();
            checkInitRecords();
            dispatcher.sendTopData(this, tickerId, optionQuote, torleRelParams, initRecordFlags);
        }
    }

    /**
     * Unlike the frozen checks, this test ignores high and low: some size, bid, ask or last is
     * required.
     */
    private boolean hasTopData() {
        final QuoteLevel lev = optionQuote.topLevel();
        return !optionQuote.isFrozen() && !optionQuote.isDelayed()
                && (lev.size() > 0L || lev.hasBid() || lev.hasAsk() || lev.hasLast());
    }

    /**
     * True only for requested, unexpired options; this gates every model request and publish.
     */
    private boolean isOptionModelRequested() {
        final boolean underlying = ecContext.secType().isOption();
        return underlying && !ecContext.isExpired() && requested;
    }

    /**
     * Posts ContentColumn to the instrument once its context resolves.
     */
    @Override
    public void onContextResolved(Instrument2 instrument) {
        ecContext.post(new ContentColumn(this));
    }

    @Override
    public void onContextFailed(String id, Throwable throwable) {
    }

    /**
     * Does nothing once closing. For snapshots it restarts the timeout clock, and it renews the
     * service subscription before it asks for a paced computation.
     */
    private void requestComputation(CalcVisitor model) {
        if (closing) {
            return;
        }
        if (snapshotPreference == SnapshotPreference.SNAPSHOT) {
            lastUpdateMillis = System.currentTimeMillis();
        }
        subscribeService();
        model.compute(this, EquityOptionModel.CalculationMode.PACED);
    }

    /**
     * Returns doStop's status. Only a STOPPED_OBSERVING result also disposes the delayed-frozen
     * observer and removes this object from the dispatcher, so a subscription that keeps ticks
     * stays registered.
     */
    public Neighbors stop(boolean pacingViolation, boolean terminationProcessing) {
        final Neighbors sendofViolationWarning = doStop(pacingViolation, terminationProcessing);
        if (sendofViolationWarning.status() == RejectStatus$SubscriptionStatus.STOPPED_OBSERVING) {
            destroyDelayedFrozenObserver();
            dispatcher.remove(this);
        }
        return sendofViolationWarning;
    }

    /**
     * Idempotent: a second call keeps the existing observer.
     */
    public void createDelayedFrozenObserver() {
        if (delayedFrozenObserver != null) {
            return;
        }
        delayedFrozenObserver = new TableView(this);
        TableView.start(delayedFrozenObserver);
    }

    public void destroyDelayedFrozenObserver() {
        if (delayedFrozenObserver == null) {
            return;
        }
        TableView.dispose(delayedFrozenObserver);
        delayedFrozenObserver = null;
    }

    /**
     * Tears down listeners, records, model, service and generic ticks, and returns a status that
     * may list tick codes kept subscribed, or DELAYED for a delayed fallback.
     */
    private Neighbors doStop(boolean pacingViolation, boolean terminationProcessing) {
        // Set first so the frozen stop below, and any computation request that follows, see that
        // teardown is under way.
        closing = true;
        app().allowanceListeners().remove(marketDataObserver);
        if (snapshotPreference == SnapshotPreference.SNAPSHOT) {
            dispatcher.snapshotTimeouts().remove(this);
        }
        Neighbors dk = Neighbors.DEFAULT;
        // Delayed-frozen subscriptions skip record and tick cleanup here; stop disposes their
        // observer.
        if (optionQuote != null && !delayedFrozen) {
            if (recordObserver != null) {
                optionQuote.removeObserver(recordObserver);
                recordObserver = null;
            }
            // Retention applies only when not terminating, with no delayed fallback, under managed
            // allowances, streaming, with the top unrestricted, after a pacing violation, and with
            // generic ticks present.
            if (!terminationProcessing && !delayedFallback && app().apiAllowance().isManaged()) {
                final ApiAccessMapper apiMapper = app().apiAllowance().mapper();
                final ApiAccess bidAskRestriction = apiMapper.access(ecContext, TopQuote.BID_ASK);
                final ApiAccess lastRestriction = apiMapper.access(ecContext, TopQuote.LAST);
                if (!isTopRestricted(bidAskRestriction, lastRestriction) && snapshotPreference == SnapshotPreference.NONE
                        && pacingViolation && torleRelParams != null) {
                    for (final TorleRelBase param : torleRelParams.keySet()) {
                        AbstractTorleRelTag$OverrideValidityCheck check = AbstractTorleRelTag$OverrideValidityCheck.NONE;
                        final int bit = param.code();
                        boolean unrestricted;
                        // Tags 232, 221 and 619 bypass the data permission check when either top
                        // side is unrestricted; other tags need last to be unrestricted.
                        if (bit == 232 || bit == 221 || bit == 619) {
                            unrestricted = !ApiAccess.isRestricted(bidAskRestriction) || !ApiAccess.isRestricted(lastRestriction);
                        } else {
                            unrestricted = !ApiAccess.isRestricted(lastRestriction);
                        }
                        if (unrestricted) {
                            check = AbstractTorleRelTag$OverrideValidityCheck.IGNORE_DATA_PERMISSION_CHECK;
                        }
                        if (!param.isAllowed(ecContext, check)) {
                            continue;
                        }
                        // Allowed tags that cannot be released stay subscribed. Their codes are
                        // collected, and the status becomes KEEPING_PERMISSION_AWARE_OBSERVING,
                        // created on the first such tag.
                        if (!param.isReleasable()) {
                            if (dk.status() != RejectStatus$SubscriptionStatus.KEEPING_PERMISSION_AWARE_OBSERVING) {
                                dk = new Neighbors(RejectStatus$SubscriptionStatus.KEEPING_PERMISSION_AWARE_OBSERVING, new ArrayList<String>());
                            }
                            dk.tickCodes().add(String.valueOf(param.code()));
                        }
                    }
                }
            }
            // The record is unsubscribed only for a full stop; when ticks are kept, the record
            // subscription stays.
            if (dk.status() == RejectStatus$SubscriptionStatus.STOPPED_OBSERVING) {
                getEcContext().records().unsubscribe(this);
            }
            if (snapshotPreference == SnapshotPreference.NONE) {
                ecContext.records().removeListener((PrimaryTickListener) this);
                ecContext.records().removeListener((SecondaryTickListener) this);
            }
            final Instrument2 dg = ecContext;
            final CalcVisitor model = dg.model();
            if (model != null) {
                model.removeListener(this);
            }
            unsubscribeService();
            if (torleRelParams != null) {
                // Kept codes are skipped. News tags are released through the news handle when one
                // exists, and all other tags are unsubscribed from generic ticks.
                for (final TorleRelBase param2 : torleRelParams.keySet()) {
                    boolean news;
                    if (dk.status() != RejectStatus$SubscriptionStatus.KEEPING_PERMISSION_AWARE_OBSERVING) {
                        news = param2.isNews();
                    } else {
                        if (dk.tickCodes().contains(String.valueOf(param2.code()))) {
                            continue;
                        }
                        news = param2.isNews();
                    }
                    if (news) {
                        if (newsSubscription == null) {
                            dg.genericTicks().unsubscribe(param2, this);
                        } else {
                            newsSubscription.destroy();
                        }
                    } else {
                        dg.genericTicks().unsubscribe(param2, this);
                    }
                }
            }
            if (dg.isTracked()) {
                app().tracker().release(dg, this);
            }
        }
        // closing is set, so this only stops the frozen observer and clears frozen, with no type
        // message and no view switch.
        stopFrozenObserving(false);
        if (terminationProcessing) {
            return dk;
        }
        // A DELAYED status replaces the result only outside termination, when delayed-frozen data
        // is allowed and a delayed fallback was requested.
        if (!dispatcher.allowsDelayedFrozen()) {
            return dk;
        }
        if (delayedFallback) {
            dk = new Neighbors(RejectStatus$SubscriptionStatus.DELAYED, new ArrayList<String>());
        }
        return dk;
    }

    /**
     * Cancels any earlier subscription first, then subscribes the service to this instrument's
     * conid alone.
     */
    private void subscribeService() {
        unsubscribeService();
        final List<ContractID> contractIds = new ArrayList<>();
        contractIds.add(new ContractID(ecContext.conid()));
        serviceSubscription = ServiceLocator.instance().nia().service().subscribe(new ContractIdsRequest(contractIds));
    }

    private void unsubscribeService() {
        if (serviceSubscription == null) {
            return;
        }
        serviceSubscription.cancel();
        serviceSubscription = null;
    }

    /**
     * Frozen mode accepts only FROZEN_TOP; otherwise only TOP is accepted.
     */
    @Override
    public boolean acceptsMarketDataType(MarketDataType type) {
        return frozen ? (type == MarketDataType.FROZEN_TOP) : (type == MarketDataType.TOP);
    }

    /**
     * pvDividend is reset too, although publishComputation leaves it out of its change test.
     */
    private void resetComputations() {
        delta = Double.MAX_VALUE;
        gamma = Double.MAX_VALUE;
        vega = Double.MAX_VALUE;
        theta = Double.MAX_VALUE;
        undPrice = Double.MAX_VALUE;
        impliedVol = Double.MAX_VALUE;
        optPrice = Double.MAX_VALUE;
        pvDividend = Double.MAX_VALUE;
    }

    /**
     * For options, last is permitted when confirmed or in delayed-frozen mode; other instruments
     * always pass.
     */
    public boolean hasLastPermission() {
        if (ecContext.secType().isOption()) {
            return isConfirmed(TopQuote.LAST) || delayedFrozen;
        }
        return true;
    }

    /**
     * Decides once, then caches, whether the option's underlying data may be shown. It finds the
     * underlying's ECs through the reference contract or the underlying conid, returns false on
     * the first restricted EC after messaging the client, and leaves the result undecided while
     * requests are pending or no answer is known. An undecided result returns false.
     */
    public boolean isUnderlyingPermitted() {
        if (underlyingECsReady == null && !Instrument2.isNull(ecContext) && ecContext.secType().isOption()) {
            List<Instrument2> underlyingContracts;
            // Without a reference contract, ECs come from the contract store by underlying conid,
            // unless resolution was REJECTED or UNDEFINED.
            if (ContractReference.isUnset(referenceContract)) {
                final UnderlyingECState underlyingStatus = ecContext.underlyingResolver().state();
                if (underlyingStatus == UnderlyingECState.REJECTED || underlyingStatus == UnderlyingECState.UNDEFINED) {
                    underlyingECsReady = false;
                    underlyingContracts = null;
                } else {
                    final int underlyingId = ecContext.underlyingConid();
                    final ContractValidator validator = app().contracts().find(underlyingId);
                    if (!ContractValidator.isEmpty(validator)) {
                        underlyingContracts = validator.contexts();
                    } else {
                        underlyingECsReady = false;
                        underlyingContracts = null;
                    }
                }
            } else {
                final Instrument2 underlyingContract = referenceContract.context();
                if (!Instrument2.isNull(underlyingContract)) {
                    underlyingContracts = app().contracts().find(underlyingContract.conid()).contexts();
                } else {
                    logger.warn("Reference contract cannot be mapped to EC:" + referenceContract);
                    underlyingECsReady = false;
                    underlyingContracts = null;
                }
            }
            // underlyingContracts is non-null here, because each branch that leaves it null also
            // decides false.
            if (underlyingECsReady == null) {
                if (underlyingContracts.isEmpty()) {
                    logger.warn("Underlying contract has no ECs: " + underlyingContracts);
                    underlyingECsReady = false;
                } else {
                    Boolean resultState = true;
                    boolean anyKnown = false;
                    final ApiAccessMapper apiMapper = app().apiAllowance().mapper();
                    if (apiMapper != null) {
                        final int size = underlyingContracts.size();
                        // The first restricted EC sends a message naming the restricted side or
                        // sides and decides false. The first EC with pending TOP or FROZEN_TOP
                        // requests leaves the result undecided and stops the loop.
                        for (int i = 0; i < size; i++) {
                            final Instrument2 dg = underlyingContracts.get(i);
                            final ApiAccess bidAskRestriction = apiMapper.access(dg, TopQuote.BID_ASK);
                            final ApiAccess lastRestriction = apiMapper.access(dg, TopQuote.LAST);
                            anyKnown = anyKnown || bidAskRestriction != ApiAccess.UNKNOWN || lastRestriction != ApiAccess.UNKNOWN;
                            if (ApiAccess.isRestricted(bidAskRestriction) || ApiAccess.isRestricted(lastRestriction)) {
                                final MarketDataType type = frozen ? MarketDataType.FROZEN_TOP : MarketDataType.TOP;
                                if (ApiAccess.isRestricted(bidAskRestriction)) {
                                    if (ApiAccess.isRestricted(lastRestriction)) {
                                        dispatcher.sendMessage(tickerId, ApiAccessMapper.restriction(bidAskRestriction, dg, type, TopQuote.ALL, true));
                                    } else {
                                        dispatcher.sendMessage(tickerId, ApiAccessMapper.restriction(bidAskRestriction, dg, type, TopQuote.BID_ASK, true));
                                    }
                                } else {
                                    dispatcher.sendMessage(tickerId, ApiAccessMapper.restriction(lastRestriction, dg, type, TopQuote.LAST, true));
                                }
                                resultState = false;
                                break;
                            }
                            if (CollectionHelper.isEmpty(dg.records().pending(MarketDataType.TOP))
                                    && CollectionHelper.isEmpty(dg.records().pending(MarketDataType.FROZEN_TOP))) {
                                continue;
                            }
                            resultState = null;
                            break;
                        }
                    }
                    // Unrestricted but with no answer known, or no mapper at all, counts as
                    // undecided. Example: two ECs, both UNKNOWN and nothing pending, keep anyKnown
                    // false, so the result is null and the call returns false and checks again
                    // next time.
                    if (resultState != null && resultState && !anyKnown) {
                        resultState = null;
                    }
                    underlyingECsReady = resultState;
                }
            }
        }
        if (underlyingECsReady == null) {
            return false;
        }
        return underlyingECsReady;
    }

    @Override
    public void onModelChanged(MarketDataEvent model) {
        publishComputation(model, false);
    }

    /**
     * Refreshes the records, reads the model computation for the chosen view, and sends it only
     * when some value changed. Greeks and the underlying price are blanked on pricing errors, and
     * the underlying price is withheld without permission. The values are then cached.
     */
    public void publishComputation(MarketDataEvent model, boolean graceful) {
        getEcContext().records().refresh();
        final CalcVisitor calc = (CalcVisitor) model;
        final TopView view;
        // graceful chooses DELAYED_FROZEN or REGULAR by delayed; otherwise FROZEN or REGULAR is
        // chosen by frozen.
        if (graceful) {
            view = delayed ? TopView.DELAYED_FROZEN : TopView.REGULAR;
        } else {
            view = frozen ? TopView.FROZEN : TopView.REGULAR;
        }
        final OptionModelCache computed = calc.computation(view);
        if (computed == null) {
            return;
        }
        computed.update();
        final double pvDividend = computed.pvDividend();
        double delta;
        double gamma;
        double vega;
        double theta;
        double undPrice;
        try {
            delta = computed.delta();
            gamma = computed.gamma();
            vega = computed.vega();
            theta = computed.theta();
            // The underlying price is withheld as Double.MAX_VALUE unless graceful is set or the
            // underlying is permitted.
            undPrice = graceful ? computed.underlyingPrice() : (isUnderlyingPermitted() ? computed.underlyingPrice() : Double.MAX_VALUE);
        } catch (PricingException e) {
            delta = Double.MAX_VALUE;
            gamma = Double.MAX_VALUE;
            vega = Double.MAX_VALUE;
            theta = Double.MAX_VALUE;
            undPrice = Double.MAX_VALUE;
        }
        final double impliedVol = computed.impliedVolatility();
        final double optPrice = computed.optionPrice();
        // pvDividend is not compared, so a change in it alone returns before anything is sent or
        // stored.
        final boolean atLeastOneDifferent = this.delta != delta || this.gamma != gamma || this.vega != vega || this.theta != theta
                || this.undPrice != undPrice || this.impliedVol != impliedVol || this.optPrice != optPrice;
        if (!atLeastOneDifferent) {
            return;
        }
        // Streaming outside the frozen or delayed view sends every change. Otherwise frozenCheck
        // must accept the values and the tick must be new. Because markSnapshotTick passes
        // everything under NONE, a frozen streaming request sends each accepted change. A snapshot
        // sends tick 13 at most once.
        if (snapshotPreference == SnapshotPreference.NONE && !(graceful ? delayed : frozen)) {
            dispatcher.sendOptionComputation(tickerId, impliedVol, delta, optPrice, pvDividend, gamma, vega, theta, undPrice, graceful);
        } else if (frozenCheck.accepts(impliedVol, delta, gamma, vega, theta, optPrice, pvDividend, undPrice) && markSnapshotTick(graceful ? 83 : 13)
                || frozen && markFrozenTick(13)
                || delayed && markDelayedTick(83)) {
            dispatcher.sendOptionComputation(tickerId, impliedVol, delta, optPrice, pvDividend, gamma, vega, theta, undPrice, graceful);
        }
        // Cached whether or not a message went out, so the same values are suppressed next time.
        this.delta = delta;
        this.gamma = gamma;
        this.vega = vega;
        this.theta = theta;
        this.undPrice = undPrice;
        this.impliedVol = impliedVol;
        this.optPrice = optPrice;
        this.pvDividend = pvDividend;
    }

    /**
     * Sends the cached computation once per snapshot. The underlying price is withheld unless
     * delayed or permitted; values topCheck rejects are not sent. The tick is marked before the
     * send, so a repeat call returns early.
     */
    private void sendSnapshotComputation() {
        final boolean allComputed = isUnderlyingPermitted();
        if (!topCheck.accepts(impliedVol, delta, gamma, vega, theta, optPrice, pvDividend,
                isAnyDelayed() ? undPrice : (allComputed ? undPrice : Double.MAX_VALUE))) {
            return;
        }
        if (isAnyDelayed()) {
            if (!markSnapshotTick(83)) {
                return;
            }
        } else if (!markSnapshotTick(13)) {
            return;
        }
        dispatcher.sendOptionComputation(tickerId, impliedVol, delta, optPrice, pvDividend, gamma, vega, theta,
                isAnyDelayed() ? undPrice : (allComputed ? undPrice : Double.MAX_VALUE), isAnyDelayed());
    }

    @Override
    public int tickerId() {
        return tickerId;
    }

    @Override
    public long startTime() {
        return lastUpdateMillis;
    }

    /**
     * Called when the snapshot is complete or has timed out. Requested option models log any
     * missing computations if the computation tick was not yet sent, then send the snapshot data
     * and computation. Every snapshot then stops without keeping ticks and signals its end.
     */
    @Override
    public void completeSnapshot() {
        final boolean delayedRequested = isDelayedFrozen() || isDelayed();
        if (isOptionModelRequested()) {
            // model option computation tick: 83 when delayed, 13 otherwise
            int attribute = delayedRequested ? 83 : 13;
            if (!isSnapshotTickMarked(attribute)) {
                final List<String> missingMessage = missingComputations();
                if (missingMessage.size() > 0) {
                    dispatcher.logMessage("Model Option computation not sent; snapshot timed-out. ID = " + tickerId + " NumMissing="
                            + missingMessage.size() + " list=" + missingMessage, 4);
                }
            }
            dispatcher.sendSnapshotData(this, tickerId, optionQuote, initRecordFlags);
            sendSnapshotComputation();
        }
        cancel();
        dispatcher.snapshotEnd(tickerId);
    }

    /**
     * Read-only check of snapshotTickMask; ticks with a zero or negative mask count as unmarked.
     */
    public final boolean isSnapshotTickMarked(int tickType) {
        long flag = TickMasks.maskOf(tickType);
        if (flag > 0L) {
            return (snapshotTickMask & flag) != 0L;
        } else {
            return false;
        }
    }

    /**
     * Names the cached values that OptionQuote.isValid rejects, in message order, for the snapshot
     * timeout log.
     */
    public List<String> missingComputations() {
        List<String> missingList = new ArrayList<String>();
        boolean ok = OptionQuote.isValid(impliedVol);
        if (!ok) {
            missingList.add("ImplVol");
        }
        boolean ok2 = OptionQuote.isValid(delta);
        if (!ok2) {
            missingList.add("Delta");
        }
        boolean ok3 = OptionQuote.isValid(optPrice);
        if (!ok3) {
            missingList.add("OptPrice");
        }
        boolean ok4 = OptionQuote.isValid(pvDividend);
        if (!ok4) {
            missingList.add("PVDiv");
        }
        boolean ok5 = OptionQuote.isValid(gamma);
        if (!ok5) {
            missingList.add("Gamma");
        }
        boolean ok6 = OptionQuote.isValid(vega);
        if (!ok6) {
            missingList.add("Vega");
        }
        boolean ok7 = OptionQuote.isValid(theta);
        if (!ok7) {
            missingList.add("Theta");
        }
        boolean ok8 = OptionQuote.isValid(undPrice);
        if (!ok8) {
            missingList.add("UndPrice");
        }
        return missingList;
    }

    /**
     * Termination stop: skips tick retention and returns before the DELAYED fallback status.
     */
    @Override
    public void cancel() {
        stop(false, true);
    }

    /**
     * Orders by snapshot start time, then by tickerId. Example: start times 1000 and 1500 give
     * -500; equal times with tickerIds 7 and 3 give 4.
     */
    @Override
    public int compareTo(SnapshotTimeoutEntry other) {
        if (other == this) {
            return 0;
        }
        int compare = (int) (lastUpdateMillis - other.startTime());
        if (compare == 0) {
            compare = tickerId - other.tickerId();
        }
        return compare;
    }

    private AllowanceListener createAllowanceListener(TopMarketDataSubscriptionManager topMarketDataSubscriptionManager) {
        return new AllowanceChangeListener(this, topMarketDataSubscriptionManager);
    }

    /**
     * Example with a record: "EId::[m_tickerId=5, m_record={...}]".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("EId::[");
        sb.append("m_tickerId=").append(tickerId);
        if (optionQuote != null) {
            sb.append(", m_record={").append(optionQuote.toString()).append("}]");
        }
        return sb.toString();
    }
}
