/*
 * Feeds a portfolio view's positions into a JalvaTra snapshot. Portfolio change events arrive in
 * stateChanged and are either parked in a pending cache or wrapped in a PortfolioChangeTask for
 * the JalvaTra dispatcher. Position additions are batched into ContractDetailsTask requests.
 * Instruments loaded from those requests go into the ContractHierarchy and then either to cash
 * handling or to snapshot position updates and subscription changes. Cash imports wait until the
 * fx cash import setting has been read. The static accessors at the end expose private state to
 * other classes of the package, and shutdown detaches everything once and notifies every pending
 * task.
 */
package brokerage;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.Sets;
import com.ib.jolt.util.log.LogWriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.messages.MessageKeys;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.ClassLogger;

import jfix.SecurityType;

import jutils.Log;

import portfolio.PortfolioChangeEvent;

import ia.portfolio.PortfolioLock;
import ia.portfolio.PortfolioLockManager;

import ia.jalvatra.ContractListener;
import ia.jalvatra.ResetListener;
import ia.jalvatra.JalvaTra;
import ia.jalvatra.JalvaTraSnapshot;
import ia.jalvatra.JalvaTraType;

import calvarel.ia.PortfolioAnalysisIf;
import calvarel.ia.VirtualPortfolioIf;

public class PortfolioAnalysis implements ChangeListener, PortfolioAnalysisIf {

   /**
    * Most distinct contract ids per detail request in addPositions; 450 positions with distinct
    * conids give batches of 200, 200 and 50.
    */
   private static final int BATCH_SIZE = 200;

   /**
    * Types accepted by isTrackedType; a null instrument or any other type is rejected.
    */
   private static final Set<SecurityType> TRACKED_TYPES = Log.asSet(
      SecurityType.STOCK, SecurityType.OPTION, SecurityType.CASH,
      SecurityType.FUTURE, SecurityType.FUTURE_OPTION, SecurityType.WARRANT,
      SecurityType.BOND, SecurityType.INDEX, SecurityType.CFD,
      SecurityType.FUND, SecurityType.COMMODITY, SecurityType.COMBO);

   private PortfolioView portfolio;
   private ClientApp client;

   private ContractHierarchy hierarchy;
   private final JalvaTra jalvaTra;
   private final PortfolioListeners portfolioRegistry;

   /**
    * Created from jalvaTra.createSnapshot(this) in the constructor and replaceable through
    * setRequester; receives positions and contract data.
    */
   private JalvaTraSnapshot requester;
   /**
    * setModelCalculationActivated acts only when the value changes, pausing or resuming the
    * listener's subscriptions.
    */
   private boolean modelCalculationActivated = true;
   /**
    * Makes shutdown run once and stops queueBulkRequest from starting tasks afterwards.
    */
   private boolean shutdownDone = false;

   /**
    * Assigned at the end of the constructor; used as the subscriber handle for subscribe,
    * unsubscribe, pause, resume and remove calls.
    */
   private ContractListener contractListener;
   /**
    * Created lazily by activate and reused on later activations; shutdown removes and nulls it.
    */
   private ResetListener resetListener;

   /**
    * Set true in stateChanged when a reset is let through, after which non-reset events are
    * parked; only setCacheOpen sets it back to false.
    */
   private volatile boolean cacheOpen = false;
   /**
    * stateChanged locks on this list itself; other classes reach it through pendingEventsOf.
    */
   private final LinkedList<PortfolioChangeEvent> pendingEvents = new LinkedList<>();
   /**
    * Limits the fallback instrument lookups in refreshContract to five over this object's whole
    * life, counted across all contracts.
    */
   private int lookupRetries = 0;

   /**
    * Null until waitForFxInit reads the fx cash import setting; importCashWhenReady defers imports
    * while it is null.
    */
   private volatile Boolean fxLoaded = null;
   /**
    * Non-null only while cash imports wait for fxLoaded; the first deferred import creates it and
    * flushDeferred discards it.
    */
   private List<Runnable> deferredActions = null;

   /**
    * Starts as the number of positions seen in the constructor and is changed only through
    * setAccountCount and decrementAccountCount.
    */
   private int accountCount = 0;
   /**
    * Reached only through contractIdsOf; the local of the same name in addPositions shadows it, so
    * batching never touches this set.
    */
   private Set<ContractID> contractIds = new HashSet<>();


   /**
    * Created lazily by addPositions or queueBulkRequest and cleared by shutdown, so calls after
    * shutdown create it again.
    */
   private ClassLogger logger;
   /**
    * Each queued ContractDetailsTask is added here so that shutdown can call onCancelled on it;
    * this class empties the set only in shutdown.
    */
   private final Set<CancelListener> cancelListeners = new HashSet<>();
   /**
    * Closed contract ids that no main or sub account holds; refreshContract sends zero-amount
    * positions for them and isUntracked keeps them from being skipped.
    */
   private final Set<ContractID> previouslyClosedIds = Collections.synchronizedSet(new HashSet<>());

   public JalvaTraSnapshot getRequester() {
      return requester;
   }

   public ClientApp getClient() {
      return client;
   }

   public boolean isModelCalculationActivated() {
      return modelCalculationActivated;
   }

   public void setRequester(JalvaTraSnapshot requester) {
      this.requester = requester;
   }

   /**
    * The constructor registers for portfolio events, then replays the current positions as s_ADD
    * events, and installs the no-op contract listener last.
    */
   public PortfolioAnalysis(PortfolioView portfolio,
                            JalvaTra jalvaTra, PortfolioListeners portfolioRegistry) {
      this.portfolio = portfolio;
      this.portfolioRegistry = portfolioRegistry;
      this.client = ClientApp.getInstance();
      this.jalvaTra = jalvaTra;
      // Built from JalvaTra's price and fx data; activate rebuilds it the same way.
      hierarchy = new ContractHierarchy(jalvaTra.getPrices(), jalvaTra.getFxRates());
      requester = jalvaTra.createSnapshot(this);

      portfolio.addPortfolioListener(this);
      Collection<PriceUtils> positions = portfolio.getPositions();
      accountCount = positions.size();
      // Each position goes through stateChanged, so it takes the same cache or dispatch path as a
      // live add.
      for (PriceUtils position : positions) {
         PortfolioChangeEvent e = new PortfolioChangeEvent(portfolio,
            PortfolioChangeEvent.EventType.s_ADD, position);
         stateChanged(e);
      }
      // Its callbacks do nothing; it serves only as a handle for subscription calls.
      contractListener = new NullContractListener(null);
   }

   public ContractHierarchy getContractHierarchy() {
      return hierarchy;
   }

   @Override
   public PortfolioView getPortfolio() {
      return portfolio;
   }
   
   /**
    * Keeps only the closed ids that no main or sub account still holds; for example, closed {A, B}
    * with B still held tracks only A. Each kept id gets a zero-amount position in the snapshot and
    * one detail request for all of them; an empty difference still queues a task.
    */
   public void updateClosedContracts(Set<ContractID> closedContractIds) {
      Set<ContractID> notFound = Sets.difference(
         closedContractIds, portfolio
            .getContractIds(Portfolio.PortfolioAccessor.MAIN_AND_SUB_ACCOUNTS)
            .collect(Collectors.toSet()));
      // Clearing first replaces the earlier closed set instead of adding to it.
      previouslyClosedIds.clear();
      previouslyClosedIds.addAll(notFound);
      notFound.forEach(id -> requester.addPosition(new PriceUtils(id.getConid(), 0)));
      queueBulkRequest(notFound);
   }

   @Override
   public boolean hasPreviouslyClosedPositions() {
      return !previouslyClosedIds.isEmpty();
   }
   
   /**
    * Ignores events that are not PortfolioChangeEvents and returns at once when there is no
    * portfolio. When not caching, resets are dropped and every other event is dispatched. When
    * caching, a reset for a real or quick portfolio with JalvaTra started empties the cache. That
    * reset is then dispatched if the cache was closed, or parked as the only pending event if the
    * cache was open. Every other event is parked while the cache is open and dispatched while it
    * is closed.
    */
   @Override
   public void stateChanged(ChangeEvent cE) {
      if (portfolio != null && cE instanceof PortfolioChangeEvent) {
         PortfolioChangeEvent pCE = (PortfolioChangeEvent) cE;
         boolean isMarketDataAvailable = client.isRealtimeEnabled();
         // && binds tighter than ||, so this reads (real and (live or paper)) or quick or
         // realtime.
         boolean isCaching = portfolio.isReal() && (client.isLiveDataOn() || client.isPaperMode()) ||
            isQuickPortfolio() || isMarketDataAvailable;
         if (isCaching) {
            synchronized (pendingEvents) {
               // while the cache is open, events other than a reset wait in the cache
               if (cacheOpen && pCE.getType() != PortfolioChangeEvent.EventType.s_RESET) {
                  pendingEvents.add(pCE);
                  return;
               }
               if (pCE.getType() == PortfolioChangeEvent.EventType.s_RESET &&
                  (portfolio.isReal() || isQuickPortfolio()) && jalvaTra.isStarted()) {
                  // pending events are dropped, the latest add among them is logged
                  while (!pendingEvents.isEmpty()) {
                     // Scanning runs newest first, so only the most recent add is logged and
                     // anything older is left for the clear below.
                     PortfolioChangeEvent staleChange = pendingEvents.removeLast();
                     if (staleChange.getType() == PortfolioChangeEvent.EventType.s_ADD) {
                        Log.info("IA: " + portfolio.getName() +
                           " ignore the Add operation before RESET " + staleChange.describe());
                        break;
                     }
                  }
                  // Empties the list whether or not the loop found an add.
                  pendingEvents.clear();
                  // A second reset while the cache is open is parked rather than dispatched, since
                  // the first reset has already been dispatched.
                  if (cacheOpen) {
                     pendingEvents.add(pCE);
                     return;
                  }
                  // From here until setCacheOpen closes it, non-reset events are parked instead of
                  // dispatched.
                  cacheOpen = true;
                  Log.info("IA: " + portfolio.getName() + " pfAnalysis opens event cache");
               }
            }
            // Dispatch happens outside the lock on pendingEvents.
            queueEvent(pCE);
         } else if (pCE.getType() != PortfolioChangeEvent.EventType.s_RESET) {
            queueEvent(pCE);
         }
      }
   }

   private void queueEvent(PortfolioChangeEvent pCE) {
      PortfolioChangeTask task = new PortfolioChangeTask(this, pCE);
      jalvaTra.getDispatcher().execute(task);
   }

   /**
    * Acts only for instruments that need a subscription: (delayed 1, frozen 0) subscribes, (0, 2)
    * unsubscribes, and both zero or both nonzero leave it unchanged.
    */
   private void updateSubscription(Instrument2 ec, int delayedType, int frozenType) {
      boolean hasSubscription = ec.needsSubscription();
      if (hasSubscription && delayedType != 0 && frozenType == 0) {
         jalvaTra.getSubscriptions().subscribe(new ContractID(ec.getConid()), contractListener);
      } else if (hasSubscription && delayedType == 0 && frozenType != 0) {
         jalvaTra.getSubscriptions().unsubscribe(new ContractID(ec.getConid()), contractListener);
      }
   }

   /**
    * The subscription follows whether any main or sub account holds the contract.
    */
   private void updateContractSubscription(Instrument2 ec) {
      if (ec.needsSubscription()) {
         ContractID id = new ContractID(ec.getConid());
         if (portfolio.hasContract(Portfolio.PortfolioAccessor.MAIN_AND_SUB_ACCOUNTS, id)) {
            jalvaTra.getSubscriptions().subscribe(id, contractListener);
         } else {
            jalvaTra.getSubscriptions().unsubscribe(id, contractListener);
         }
      }
   }

   @Override
   public void setConfidenceIndex(int confidenceIndex) {}

   /**
    * Synchronized with queueBulkRequest, so no task can be queued between the cancel notifications
    * and the shutdownDone flag. A second call returns at once.
    */
   @Override
   public synchronized void shutdown() {
      if (shutdownDone) {
         return;
      }
      portfolio.removePortfolioListener(this);
      portfolioRegistry.unregister(portfolio);
      jalvaTra.clearAccount(portfolio.getName());
      jalvaTra.getSubscriptions().remove(contractListener);
      // Each ContractDetailsTask queued before shutdown is told it is cancelled.
      for (CancelListener listener : cancelListeners) {
         listener.onCancelled();
      }
      jalvaTra.removeResetListener(resetListener);
      resetListener = null;
      cancelListeners.clear();
      shutdownDone = true;
      logger = null;
   }
   
   /**
    * Rebuilds the hierarchy from current prices and fx, forgets closed ids, and adds the reset
    * listener before resetAccount is called, so the ready callback has a listener to reach.
    */
   protected void activate() {
      hierarchy = new ContractHierarchy(jalvaTra.getPrices(), jalvaTra.getFxRates());
      previouslyClosedIds.clear();
      String acctName = portfolio.getName();
      if (resetListener == null) {
         resetListener = new FeedResetListener(this);
      }
      jalvaTra.addResetListener(resetListener);
      jalvaTra.resetAccount(acctName);
   }

   public static boolean isTrackedType(Instrument2 ec) {
      if (ec == null) {
         return false;
      }
      SecurityType secType = ec.getSecurityType();
      return TRACKED_TYPES.contains(secType);
   }

   /**
    * Uses the hierarchy's instrument, falling back to the client's instrument lookup while retries
    * remain. It pushes each main or sub account position to the snapshot, or a zero-amount
    * position for a previously closed id. A found fallback instrument is used for this update but
    * is not added to the hierarchy. With no instrument, the snapshot may receive null and
    * subscriptions stay unchanged.
    */
   public void refreshContract(ContractID id) {
      if (portfolio == null) {
         return;
      }
      Instrument2 ec = hierarchy.getInstrument(id);
      Collection<PriceUtils> positions = 
         portfolio.getPositions(Portfolio.PortfolioAccessor.MAIN_AND_SUB_ACCOUNTS, id);
      boolean positionsLoaded = !positions.isEmpty();
      if (ec == null && lookupRetries < 5) {
         lookupRetries++;
         ec = ClientApp.getInstance().getInstruments().findInstrument(id.getConid());
         if (ec == null) {
            Log.warn("IA: " + id + " ec is still null");
         } else {
            Log.warn("IA: " + id + " hierarchy has no Node " + hierarchy.hasNode(id));
         }
      }
      if (positionsLoaded) {
         for (PriceUtils position : positions) {
            requester.updatePosition(position, ec);
         }
      } else if (previouslyClosedIds.contains(id)) {
         requester.updatePosition(new PriceUtils(id.getConid(), 0), ec);
      }
      if (ec != null) {
         updateContractSubscription(ec);
      }
   }

   /**
    * With fxLoaded still unknown, the import is queued; only the first queued import schedules
    * waitForFxInit. Three imports before the setting is read give one runLater call and a list of
    * three, run in order by flushDeferred.
    */
   private void importCashWhenReady(Portfolio portfolio, Currency currency, double amount) {
      if (fxLoaded == null) {
         Runnable task = () -> importCashNow(portfolio, currency, amount);
         if (deferredActions == null) {
            deferredActions = new LinkedList<>();
            deferredActions.add(task);
            Log.runLater(this::waitForFxInit);
         } else {
            deferredActions.add(task);
         }
         return;
      }
      importCash(portfolio, currency, amount);
   }

   private void scheduleCashImport(Portfolio portfolio, Currency currency, double amount) {
      // Posting to the analysis executor moves the fxLoaded check and any deferral onto that
      // executor.
      AnalysisServices.getInstance().getExecutor().post(() -> importCashWhenReady(portfolio, currency, amount));
   }

   /**
    * Works only for Portfolio instances. It requests the base/quote rates under the portfolio lock
    * and records zero quote-currency cash. For base EUR, quote USD and a 1000 position with cash
    * import allowed, USD cash is set to 0 now and EUR 1000 is imported later, or 0 if fxLoaded is
    * false. Without import or a position, base cash is set to 0 at once.
    */
   public void handleCashContract(Instrument2 ec) {
      PortfolioView p = portfolio;
      if (!(p instanceof Portfolio)) {
         return;
      }
      PortfolioLockManager lockManager = ClientApp.getInstance().getServices().getPortfolioLockManager();
      Currency baseCurrency = new Currency(ec.getBaseCurrency());
      Currency currency = new Currency(ec.getQuoteCurrency());
      lockManager.withLock(p, lock -> requestFxRates(baseCurrency, currency, lock));
      jalvaTra.addCash(JalvaTraType.CASH, p.getName(), currency, 0);
      PriceUtils position = p.getPosition(ec.getConid());
      if (((Portfolio)p).canImportCash() && position != null) {
         scheduleCashImport((Portfolio)p, baseCurrency, position.getAmount());
      } else {
         jalvaTra.addCash(JalvaTraType.CASH, p.getName(), baseCurrency, 0);
      }
   }

   /**
    * Reached only once fxLoaded is non-null; unboxing a null here would throw
    * NullPointerException. When the setting is off, the currency is still recorded with a zero
    * amount.
    */
   private void importCash(Portfolio portfolio, Currency currency, double amount) {
      if (fxLoaded) {
         LogWriter.Info(this, "Import cash from fx", amount, currency, portfolio.getName());
         jalvaTra.addCash(JalvaTraType.CASH, portfolio.getName(), currency, amount);
      } else {
         LogWriter.Info(this, "Skip cash import from fx", amount, currency, portfolio.getName());
         jalvaTra.addCash(JalvaTraType.CASH, portfolio.getName(), currency, 0);
      }
   }

   private void importCashNow(Portfolio portfolio, Currency currency, double amount) {
      importCash(portfolio, currency, amount);
   }

   public void onContractData(Instrument2 ec) {
      requester.updateContract(ec);
   }

   /**
    * The flag is stored only after pausing or resuming has been called.
    */
   @Override
   public void setModelCalculationActivated(boolean modelCalculationActivated) {
      if (modelCalculationActivated == this.modelCalculationActivated) {
         return;
      }
      if (modelCalculationActivated) {
         enableUpdates();
      } else {
         disableUpdates();
      }
      this.modelCalculationActivated = modelCalculationActivated;
   }

   private void enableUpdates() {
      jalvaTra.getSubscriptions().resume(contractListener);
   }

   private void disableUpdates() {
      jalvaTra.getSubscriptions().pause(contractListener);
   }

   public boolean isStandardPortfolio() {
      return !isQuickPortfolio();
   }

   /**
    * True only for a VirtualPortfolioIf reporting isQuickPf, so any other portfolio counts as
    * standard.
    */
   public boolean isQuickPortfolio() {
      return getPortfolio() instanceof VirtualPortfolioIf &&
         ((VirtualPortfolioIf) getPortfolio()).isQuickPf();
   }

   /**
    * Adds every position to the snapshot and groups their distinct conids into requests of at most
    * BATCH_SIZE, then flushes the remainder. A conid repeated within one batch is requested once,
    * but it can reappear in a later batch.
    */
   protected synchronized void addPositions(List<PriceUtils> accumulatedPositions) {
      if (logger == null) {
         logger = new ClassLogger(PortfolioAnalysis.class);
      }
      Set<ContractID> contractIds = new HashSet<>();
      for (PriceUtils position : accumulatedPositions) {
         requester.addPosition(position);
         contractIds.add(new ContractID(position.getConid()));
         if (contractIds.size() >= BATCH_SIZE) {
            queueBulkRequest(contractIds);
            contractIds = new HashSet<>();
         }
      }
      if (contractIds.size() > 0) {
         queueBulkRequest(contractIds);
      }
   }

   /**
    * The first loop skips untracked ids and ids the client cannot resolve, adding the rest to the
    * hierarchy. The second loop then runs, so every instrument of the batch is in the hierarchy
    * before any refresh reads it. Each instrument goes to the snapshot and then to cash handling
    * or refreshContract.
    */
   protected void loadContractDetails(Collection<ContractID> unknownIds) {
      List<Instrument2> retrieved = new ArrayList<>(unknownIds.size());
      for (ContractID id : unknownIds) {
         if (isUntracked(id)) {
            continue;
         }
         Instrument2 ec = getClient().getInstruments().findInstrument(id.getConid());
         if (ec == null) {
            Log.info("IA: Ec missing from bulk ec query " + id);
            continue;
         }
         hierarchy.add(ec);
         retrieved.add(ec);
      }
      
      for (Instrument2 ec : retrieved) {
         onContractData(ec);
         if (SecurityType.CASH.equals(ec.getSecurityType())) {
            handleCashContract(ec);
         } else {
            refreshContract(new ContractID(ec.getConid()));
         }
      }
   }

   /**
    * Same routing as the second loop of loadContractDetails, but it neither calls onContractData
    * nor adds to the hierarchy.
    */
   protected void processContractDetails(List<Instrument2> retrieved) {
      for (Instrument2 ec : retrieved) {
         if (SecurityType.CASH.equals(ec.getSecurityType())) {
            handleCashContract(ec);
         } else {
            refreshContract(new ContractID(ec.getConid()));
         }
      }
   }

   /**
    * After shutdown it does nothing. Otherwise the task is registered as a cancel listener before
    * it is handed to the dispatcher, so shutdown can always reach it.
    */
   protected synchronized void queueBulkRequest(Collection<ContractID> contractIds) {
      if (shutdownDone) {
         return;
      }
      if (logger == null) {
         logger = new ClassLogger(PortfolioAnalysis.class);
      }
      ContractDetailsTask task = new ContractDetailsTask(this,
         jalvaTra, logger, contractIds, portfolio, contractIds);
      cancelListeners.add(task);
      jalvaTra.getDispatcher().execute(task);
   }

   /**
    * True only when no main or sub account holds the id and it is not among the previously closed
    * ids.
    */
   private boolean isUntracked(ContractID id) {
      return
         !portfolio.containsContract(Portfolio.PortfolioAccessor.MAIN_AND_SUB_ACCOUNTS, id) &&
            !previouslyClosedIds.contains(id);
   }

   /**
    * Runs via Log.runLater; setting fxLoaded first means the flushed imports, and any later ones,
    * go straight to importCash.
    */
   private void waitForFxInit() {
      fxLoaded = MessageKeys.fxCashImport.getValue();
      AnalysisServices.getInstance().getExecutor().submit(this::flushDeferred);
   }

   /**
    * Runs the deferred imports in queue order, then drops the list.
    */
   private void flushDeferred() {
      deferredActions.forEach(PortfolioAnalysis::runAction);
      deferredActions = null;
   }

   private static void runAction(Runnable runnable) {
      runnable.run();
   }

   private static void requestFxRates(Currency base, Currency quote, PortfolioLock lock) {
      lock.requestRates(base, quote);
   }

   /**
    * The package-level accessors from here on give other classes of the package read and write
    * access to private state and methods; FeedResetListener uses jalvaTraOf.
    */
   static ClientApp clientOf(PortfolioAnalysis analysis) {
      return analysis.client;
   }

   static PortfolioView portfolioOf(PortfolioAnalysis analysis) {
      return analysis.portfolio;
   }

   static JalvaTra jalvaTraOf(PortfolioAnalysis analysis) {
      return analysis.jalvaTra;
   }

   static int accountCountOf(PortfolioAnalysis analysis) {
      return analysis.accountCount;
   }

   /**
    * Returns the value it stored.
    */
   static int setAccountCount(PortfolioAnalysis analysis, int accountCount) {
      analysis.accountCount = accountCount;
      return accountCount;
   }

   // returns the count before the decrement
   static int decrementAccountCount(PortfolioAnalysis analysis) {
      // A count of 3 returns 3 and leaves 2.
      return analysis.accountCount--;
   }

   static JalvaTraSnapshot requesterOf(PortfolioAnalysis analysis) {
      return analysis.requester;
   }

   /**
    * Returns the field, which addPositions never fills.
    */
   static Set<ContractID> contractIdsOf(PortfolioAnalysis analysis) {
      return analysis.contractIds;
   }

   static ContractHierarchy hierarchyOf(PortfolioAnalysis analysis) {
      return analysis.hierarchy;
   }

   static void updateContractSubscriptionFor(PortfolioAnalysis analysis, Instrument2 ec) {
      analysis.updateContractSubscription(ec);
   }

   static void updateSubscriptionFor(PortfolioAnalysis analysis, Instrument2 ec, int delayedType, int frozenType) {
      analysis.updateSubscription(ec, delayedType, frozenType);
   }

   /**
    * Callers should synchronize on the returned list, as stateChanged does.
    */
   static LinkedList<PortfolioChangeEvent> pendingEventsOf(PortfolioAnalysis analysis) {
      return analysis.pendingEvents;
   }

   static void queueEventFor(PortfolioAnalysis analysis, PortfolioChangeEvent pCE) {
      analysis.queueEvent(pCE);
   }

   /**
    * Writes the volatile flag without locking pendingEvents; it is the only way the cache is
    * closed again.
    */
   static boolean setCacheOpen(PortfolioAnalysis analysis, boolean cacheOpen) {
      analysis.cacheOpen = cacheOpen;
      return cacheOpen;
   }

   static Set<CancelListener> cancelListenersOf(PortfolioAnalysis analysis) {
      return analysis.cancelListeners;
   }

   /**
    * Lets other classes apply the same skip rule as loadContractDetails.
    */
   static boolean isUntrackedIn(PortfolioAnalysis analysis, ContractID id) {
      return analysis.isUntracked(id);
   }
}
