/*
 * Drives the bot's market depth book. It builds one read-only row for the bid side and one for the
 * ask side, then polls the subscription and depth states of a main contract and two contract sets
 * until none is missing. After a complete poll it sorts the contracts into three lists by the data
 * they have, and after BotDepthBook's delay it calls onAllSubscriptionStatesKnown for subclasses.
 * The contract and sets are set through the static helpers, and buildRowsFor starts the polling,
 * so the sets must be in place first. dispose stops the poller and any pending delay.
 */
package feature.bot.statemachine;

import feature.integratedticket.marketdepth.MarketDepthModel;
import feature.subscription.SubscriptionLevel;

import norrivio.attribs.holder.LimitPriceHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import jccp.IndivBookDataSide;

import jclient.AskRecord;
import jclient.BidRecord;
import jclient.Instrument2;
import jclient.MarketDataRules;
import jclient.TaskFactory;
import jclient.record.QuoteSnapshot;

import jcolumn.Layout;

import jfix.OrderFormatter;

import veldaren.wintab.WintabColorSchemaStyle;

import jutils.Log;
import jutils.thread.ManagedLifecycle;

import trader.booktrader.AbstractBookTrader;
import trader.common.CommandWarning;
import trader.common.SubscriptionHandler;
import trader.order.TicketSource;

import twslaunch.jutils.thread.ActivityTimer;

class DepthBookController extends AbstractBookTrader {
    private final ManagedLifecycle depthFetcher;
    private final List<MarketDepthModel> depthRows;
    /**
     * Names from requestContracts that are not in the supported list, held back from the request.
     */
    private final List<String> pendingNames;
    /**
     * Filled only by a complete poll: first gets contractsB members with top data, second gets
     * contractsA members with available depth, third gets members with deep data or active depth.
     * All three are appended, never replaced.
     */
    private final List<Instrument2> firstSideContracts;
    private final List<Instrument2> secondSideContracts;
    private final List<Instrument2> thirdSideContracts;
    /**
     * Set by dispose so that a poll already queued does nothing.
     */
    private final AtomicBoolean destroyed;
    /**
     * Pending delay before the states-known call, kept so dispose can cancel it.
     */
    private ActivityTimer pollTask;
    /**
     * Main contract; fetchDepth checks it only when it is not null.
     */
    private Instrument2 contract;
    /**
     * contractsA is checked through depth state, contractsB through top and deep subscription
     * data.
     */
    private Set<Instrument2> contractsA;
    private Set<Instrument2> contractsB;
    private final SubscriptionHandler subscriptionHandler;
    private final QuoteSnapshot<BidRecord> bidRecords;
    private final QuoteSnapshot<AskRecord> askRecords;
    final BotDepthBook owner;

    private List<MarketDepthModel> getRows() {
        return this.depthRows;
    }

    private List<String> getPendingNames() {
        return this.pendingNames;
    }

    private List<Instrument2> getFirstSideContracts() {
        return this.firstSideContracts;
    }

    private List<Instrument2> getSecondSideContracts() {
        return this.secondSideContracts;
    }

    private List<Instrument2> getThirdSideContracts() {
        return this.thirdSideContracts;
    }

    /**
     * Wires the ask and bid snapshots and the subscription handler into the base book trader. The
     * first configure flag is true only when BotDepthBook's subscription level for the owner is
     * not NONE.
     */
    public DepthBookController(BotDepthBook owner) {
        super();
        // fetchDepth runs on the BotDepthBook interval. It is activated again after each
        // incomplete poll, so polling goes on only while states are missing.
        this.depthFetcher = TaskFactory.create("DepthDataFetcher", BotDepthBook.getFetchInterval(), this::fetchDepth);
        this.depthRows = new ArrayList<>();
        this.pendingNames = new ArrayList<>();
        this.firstSideContracts = new ArrayList<>();
        this.secondSideContracts = new ArrayList<>();
        this.thirdSideContracts = new ArrayList<>();
        this.owner = owner;
        int[] flags = BotStateBase.getFlags();
        this.destroyed = new AtomicBoolean();
        this.subscriptionHandler = new SubscriptionHandlerImpl(this);
        this.bidRecords = new BidSnapshotFactory(this);
        this.askRecords = new AskSnapshotFactory(this);
        this.setRecords(this.askRecords, this.bidRecords);
        this.configure(BotDepthBook.getSubscriptionLevel(owner) != SubscriptionLevel.NONE, true);
        this.setSubscriptionHandler(this.subscriptionHandler);
        if (flags != null) {
            Log.register(new Log[2]);
        }

    }

    /**
     * Adds a bid row, then an ask row. Both share one three-column layout and one row listener for
     * contract1, while the rows show contract2. Each row is started as soon as it is added.
     */
    private void buildRows(Instrument2 contract1, Instrument2 contract2, Set<Instrument2> contractsSet1, Set<Instrument2> contractsSet2, QuoteSnapshot<AskRecord> askRecords, QuoteSnapshot<BidRecord> bidRecords) {
        Layout layout = new Layout("DeepDataLayout");
        layout.getColumns().addColumn(530);
        layout.getColumns().addColumn(531);
        int[] flags = BotStateBase.getFlags();
        layout.getColumns().addColumn(532);
        ContractRowListener rowListener = new ContractRowListener(this, contract1);

        for (IndivBookDataSide side : Arrays.asList(IndivBookDataSide.BID, IndivBookDataSide.ASK)) {
            if (flags != null) {
                return;
            }

            // The char code chosen here decides the sell flag. For a contract2 whose security type
            // supports limit prices, it is mapped to the deep side before the row gets it.
            int sideCode = side == IndivBookDataSide.ASK ? 49 : 50;
            int rowSide = sideCode;
            if (!Instrument2.isEmpty(contract2) && LimitPriceHolder.isSupported(contract2.getSecurityType())) {
                rowSide = OrderFormatter.toDeepSide((char) sideCode);
            }

            MarketDepthModel row = new BotDepthRow(this, rowListener, contract2, contractsSet1, contractsSet2, askRecords, bidRecords, layout, (char) rowSide, OrderFormatter.isSellSide((char) sideCode), TicketSource.DEPTH_BOOK, null, null, WintabColorSchemaStyle.IBIS_BLACK);
            this.depthRows.add(row);
            row.start();
            if (flags != null) {
                break;
            }
        }

        // The first poll is activated only after both rows exist.
        this.depthFetcher.onActivate();
    }

    /**
     * One poll. A contractsB member is missing when it has neither deep nor top data. A contractsA
     * member is missing when its depth is neither failed nor active and not available, where
     * available means not blocked by MarketDataRules and reported available. The main contract is
     * missing when it is neither active nor available. Example: X in contractsB with top data only
     * goes to first; Y in contractsA whose depth failed is not missing.
     */
    private void fetchDepth() {
        int[] flags = BotStateBase.getFlags();
        // A poll that runs after dispose ends here without activating the fetcher again.
        if (this.destroyed.get()) {
            return;
        }

        List<Instrument2> missing = new ArrayList<>();
        List<Instrument2> first = new ArrayList<>();
        List<Instrument2> second = new ArrayList<>();
        List<Instrument2> third = new ArrayList<>();

        if (flags != null) {
            // alternate pass used while the state flags are set
            Iterator iterator = this.contractsB.iterator();
            boolean next;
            if (iterator.hasNext()) {
                Instrument2 item = (Instrument2) iterator.next();
                next = item.getMarketData().getSubscription().hasDeepData();
                item.getMarketData().getSubscription().hasTopData();
            } else {
                iterator = this.contractsA.iterator();
                next = iterator.hasNext();
            }

            if (next) {
                ((Instrument2) iterator.next()).getDepthState().isFailed();
            } else {
                this.contract.getDepthState().isActive();
                MarketDataRules.isBlocked(this.contract, this.contract.getDepthState());
            }

            this.pollTask = ActivityTimer.schedule(BotDepthBook.getStatesDelay(), this::notifyAllStatesKnown);
            this.depthFetcher.onActivate();
            return;
        }

        for (Instrument2 item : this.contractsB) {
            boolean deep = item.getMarketData().getSubscription().hasDeepData();
            boolean top = item.getMarketData().getSubscription().hasTopData();
            if (!deep && !top) {
                missing.add(item);
            }

            if (top) {
                first.add(item);
            }

            if (deep) {
                third.add(item);
            }
        }

        for (Instrument2 item : this.contractsA) {
            boolean requested = item.getDepthState().isFailed() || item.getDepthState().isActive();
            boolean available = !MarketDataRules.isBlocked(item, item.getDepthState()) && item.getDepthState().isAvailable();
            if (!requested && !available) {
                missing.add(item);
            }

            if (available) {
                second.add(item);
            }

            if (item.getDepthState().isActive()) {
                third.add(item);
            }
        }

        if (this.contract != null) {
            boolean active = this.contract.getDepthState().isActive();
            boolean available = !MarketDataRules.isBlocked(this.contract, this.contract.getDepthState()) && this.contract.getDepthState().isAvailable();
            if (!active && !available) {
                missing.add(this.contract);
            }
        }

        // poll again until every contract has a known state
        if (!missing.isEmpty()) {
            this.depthFetcher.onActivate();
            // Returning before the addAll calls keeps partial results out of the three lists.
            return;
        }

        // Only a complete poll reaches this point, and it does not activate the fetcher again, so
        // polling stops here.
        this.firstSideContracts.addAll(first);
        this.secondSideContracts.addAll(second);
        this.thirdSideContracts.addAll(third);
        this.pollTask = ActivityTimer.schedule(BotDepthBook.getStatesDelay(), this::notifyAllStatesKnown);
    }

    /**
     * Moves each name missing from getSupportedNames into pendingNames, then removes every pending
     * name from the caller's list in place before the base class requests the rest. Example: names
     * [a, b] with only a supported leaves pendingNames [b] and requests [a].
     */
    @Override
    protected void requestContracts(List<String> names) {
        int[] flags = BotStateBase.getFlags();
        if (flags == null) {
            if (!names.isEmpty()) {
                List supported = this.getSupportedNames();
                for (String name : names) {
                    if (!supported.contains(name)) {
                        this.pendingNames.add(name);
                    }
                }

                names.removeAll(this.pendingNames);
            }

            super.requestContracts(names);
        }

    }

    /**
     * When the contract fetch ends, marks the contracts loaded and refreshes the book.
     */
    @Override
    protected void onContractsFetchFinished() {
        this.setContractsLoaded(true);
        this.refresh();
    }

    /**
     * destroyed is set before the poller is destroyed, so a poll that still runs returns at once.
     * A pending states-known timer, if there is one, is cancelled.
     */
    @Override
    public void dispose() {
        super.dispose();
        this.destroyed.set(true);
        int[] flags = BotStateBase.getFlags();
        this.depthFetcher.destroy();
        ActivityTimer timer = this.pollTask;
        if (flags == null) {
            if (timer == null) {
                return;
            }

            timer = this.pollTask;
        }

        timer.cancel();
    }

    /**
     * Called after the delay once every state is known. It is empty here, and
     * DepthBookBotController overrides it.
     */
    protected void onAllSubscriptionStatesKnown() {
    }

    /**
     * Warning and change callbacks from the base trader are ignored by this book.
     */
    @Override
    protected void onWarningRemoved(CommandWarning warning) {
    }

    @Override
    protected void onWarningAdded(CommandWarning warning) {
    }

    @Override
    protected void onWarningChanged(CommandWarning warning) {
    }

    @Override
    protected void onChanged() {
    }

    private void notifyAllStatesKnown() {
        this.onAllSubscriptionStatesKnown();
    }

    /**
     * Package-level static accessors expose the private lists and fields to other classes in the
     * package; each setter returns the value it set.
     */
    static List rowsOf(DepthBookController controller) {
        return controller.getRows();
    }

    static List pendingNamesOf(DepthBookController controller) {
        return controller.getPendingNames();
    }

    static List firstSideContractsOf(DepthBookController controller) {
        return controller.getFirstSideContracts();
    }

    static List secondSideContractsOf(DepthBookController controller) {
        return controller.getSecondSideContracts();
    }

    static List thirdSideContractsOf(DepthBookController controller) {
        return controller.getThirdSideContracts();
    }

    /**
     * contractsA and contractsB must be set before buildRowsFor, because fetchDepth iterates both
     * without a null check.
     */
    static Set setContractsA(DepthBookController controller, Set contracts) {
        controller.contractsA = contracts;
        return contracts;
    }

    static Set setContractsB(DepthBookController controller, Set contracts) {
        controller.contractsB = contracts;
        return contracts;
    }

    static Set contractsAOf(DepthBookController controller) {
        return controller.contractsA;
    }

    static Instrument2 setContract(DepthBookController controller, Instrument2 contract) {
        controller.contract = contract;
        return contract;
    }

    /**
     * Entry point that builds both rows and starts polling.
     */
    static void buildRowsFor(DepthBookController controller, Instrument2 contract1, Instrument2 contract2, Set contractsSet1, Set contractsSet2, QuoteSnapshot askRecords, QuoteSnapshot bidRecords) {
        controller.buildRows(contract1, contract2, contractsSet1, contractsSet2, askRecords, bidRecords);
    }
}
