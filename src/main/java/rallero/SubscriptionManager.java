/*
 * Lazily creates and holds a market-data service, a security-definition service, a historical
 * service and a desktop feed, and fans each lifecycle event (start, disconnect, reset, incoming
 * message, authentication) out to them in a fixed order. An active flag, set by start and cleared
 * by onDisconnect, gates most request methods. Callbacks that cannot run yet are kept in a shared
 * list that start drains through flushPending. Subscription-ID requests hand out one future per
 * instrument, send newly keyed requests to the market-data service as one batch, and fail each of
 * those futures after a fixed timeout. Many branches read DeepLimits.getDepthFlag or getLimitFlag
 * and take one path when the value is zero and another otherwise.
 */
package rallero;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.ContractSubscription;
import jclient.ContractValidator;
import jclient.ExtendedContract;
import jclient.Instrument2;
import jclient.SubscriptionKey;

import jconnection.service.Callback;
import jconnection.service.Message;
import jconnection.service.RequestBuilder;
import jconnection.service.ServiceMode;
import jconnection.service.ServiceRequest;
import jconnection.service.ServiceType;

import feature.selector.FeatureFlags;
import feature.secdeffarm.json.SecDefRequest;

import teltelio.AuthAnswer;

import jfix.ConidExchangePair;
import jfix.FixUtil;
import jfix.ProofResponse;

import jutils.Log;

import twslaunch.jutils.MessageWriter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import twslaunch.jconnection.DisconnectReason;

public class SubscriptionManager {
   private final static Logger logger = LogManager.getLogger(SubscriptionManager.class);

   /**
    * Delay, in seconds, after which a subscription-ID request scheduled in fetchSubscriptionIds is
    * failed with a TimeoutException.
    */
   private final long timeoutSeconds = 5;

   /**
    * Guarded by synchronizing on the list itself rather than on this manager. Filled by enqueue
    * and emptied by flushPending.
    */
   private List<Callback> pendingCallbacks = new ArrayList();

   private MarketDataService marketDataService;
   private ContractSelectionListener secDefService;
   private DesktopWindow feed;
   private HistoricalService historicalService;

   /**
    * Set true at the start of start() and false at the start of onDisconnect(). Read by the
    * request methods to decide whether to act, return early or queue.
    */
   private boolean active;

   /**
    * Overridable access to the client. Used by removeInactive and fetchSubscriptionIds, while
    * other methods call ClientApp.getInstance() directly.
    */
   protected ClientApp getClient() {
      return ClientApp.getInstance();
   }

   /**
    * Synchronized lazy creation through the overridable factory, so each manager builds at most
    * one market-data service.
    */
   public synchronized MarketDataService getMarketDataService() {
      if (this.marketDataService == null) {
         this.marketDataService = this.createMarketDataService();
      }

      return this.marketDataService;
   }

   public synchronized ContractSelectionListener getSecDefService() {
      // The service is created only when the depth flag is zero. Otherwise the current field is
      // returned unchanged, which is null if it was never created.
      if (DeepLimits.getDepthFlag() == 0 && this.secDefService == null) {
         this.secDefService = this.createSecDefService();
      }

      return this.secDefService;
   }

   protected ContractSelectionListener createSecDefService() {
      return new ContractSelectionListener();
   }

   protected MarketDataService createMarketDataService() {
      return new MarketDataService(ServiceType.MARKET_DATA);
   }

   public synchronized DesktopWindow getFeed() {
      if (this.feed == null) {
         this.feed = new DesktopWindow();
      }

      return this.feed;
   }

   public synchronized HistoricalService getHistoricalService() {
      if (DeepLimits.getDepthFlag() == 0 && this.historicalService == null) {
         this.historicalService = this.createHistoricalService();
      }

      return this.historicalService;
   }

   protected HistoricalService createHistoricalService() {
      return new HistoricalService();
   }

   /**
    * Reads the fields directly instead of the getters, so closing never creates a service. When
    * the limit flag is nonzero, each of the historical and market-data services is closed only if
    * it was created.
    */
   public void close() {
      int limitFlag = DeepLimits.getLimitFlag();
      if (limitFlag != 0) {
         if (this.historicalService != null) {
            this.historicalService.close();
         }

         if (this.marketDataService != null) {
            this.marketDataService.close();
         }
      } else if (this.historicalService != null) {
         this.marketDataService.close();
      }

      // With a nonzero limit flag, the security-definition service is closed only when it exists.
      if (limitFlag == 0 || this.secDefService != null) {
         this.secDefService.close();
      }

   }

   /**
    * Each service sees the message in this order. Because the getters are used, a service not yet
    * created is created here.
    */
   public void forwardMessage(Message message) {
      this.getMarketDataService().onMessage(message);
      this.getSecDefService().onMessage(message);
      this.getHistoricalService().onMessage(message);
   }

   public void onDisconnect(DisconnectReason disconnectReason) {
      // The flag is cleared before the services are torn down, so request methods called during
      // teardown see the manager as inactive.
      this.active = false;
      this.getMarketDataService().onDisconnect(disconnectReason);
      this.getSecDefService().onDisconnect(disconnectReason);
      this.getHistoricalService().onDisconnect(disconnectReason);
      this.getFeed().onDisconnect();
   }

   public void resetAll() {
      this.getMarketDataService().reset();
      this.getSecDefService().reset();
      this.getHistoricalService().reset();
   }

   public void requestData(MessageWriter messageWriter) {
      // Each service writes its state under its own tag, followed by the feed.
      this.getMarketDataService().write("MD", messageWriter);
      this.getHistoricalService().write("HMDS", messageWriter);
      this.getSecDefService().write("SECDEF", messageWriter);
      this.getFeed().write(messageWriter);
   }

   public void start() {
      int limitFlag = DeepLimits.getLimitFlag();
      // The flag is set before the services connect, so enqueue calls made while they start run
      // immediately when the limit flag is nonzero.
      this.active = true;
      this.getMarketDataService().connect();
      this.getSecDefService().start();
      this.getHistoricalService().start();
      if (limitFlag != 0) {
         // The feed is started only when the ESIGNAL feature is enabled and the saved eSignal
         // settings exist and are active.
         if (ClientApp.getInstance().getFeatureSelector().isEnabled(FeatureFlags.ESIGNAL)) {
            ESignalSettings eSignalSettings = ClientApp.getInstance().getSettings().getESignalSection().getSettings();
            if (eSignalSettings != null && eSignalSettings.isActive()) {
               this.getFeed().start();
            }
         }

         // Queued callbacks are run only after every service has been started.
         this.flushPending();
      }
   }

   public void forwardAuthentication(AuthAnswer authAnswer) {
      // The market-data service is tried first. With a nonzero limit flag, the historical service
      // is tried next only if market data did not accept the answer.
      boolean isSuccess = this.getMarketDataService().handleAuthentication(authAnswer);
      if (DeepLimits.getLimitFlag() != 0 && !isSuccess) {
         isSuccess = this.getHistoricalService().handleAuthentication(authAnswer);
      }

      if (!isSuccess) {
         Log.warn("Unable to forward authentication message to:" + authAnswer.getTarget() + ", connection not found");
      }

   }

   private void flushPending() {
      int limitFlag = DeepLimits.getLimitFlag();
      List<Callback> callbacks;
      // Copying and clearing under the lock, then executing outside it, keeps the lock free while
      // callbacks run. Callbacks queued during execution wait in the list for the next flush.
      synchronized (this.pendingCallbacks) {
         callbacks = new ArrayList(this.pendingCallbacks);
         this.pendingCallbacks.clear();
      }

      for (Callback callback : callbacks) {
         callback.execute();
         if (limitFlag == 0) {
            break;
         }
      }

   }

   public void handleContract(Instrument2 instrument2) {
      this.getMarketDataService().handleContract(instrument2);
   }

   public void handleEvent(ContractValidator validator) {
      this.getMarketDataService().handleValidator(validator);
   }

   public void update(List<ContractSubscription> list) {
      int depthFlag = DeepLimits.getDepthFlag();
      // With a zero depth flag, an inactive manager returns at once. The feed then sees the full
      // list before inactive contracts are removed in place, and market data is updated only when
      // contracts remain.
      boolean skip = this.active;
      if (depthFlag == 0) {
         if (!this.active) {
            return;
         }

         this.getFeed().update(list);
         this.removeInactive(list);
         skip = list.isEmpty();
      }

      if (skip) {
         return;
      }

      this.getMarketDataService().update(list);
   }

   /**
    * Mutates the caller's list. With a nonzero limit flag, it does nothing unless the market-data
    * settings enable filtering, and then removes every subscription whose instrument is inactive.
    */
   private void removeInactive(List<ContractSubscription> list) {
      int limitFlag = DeepLimits.getLimitFlag();
      int start = this.getClient().getMarketDataSettings().filterInactiveContracts() ? 1 : 0;
      if (limitFlag != 0) {
         if (start == 0) {
            return;
         }

         start = 0;
      }

      for (int i = start; i < list.size(); ++i) {
         Instrument2 instrument = (list.get(i)).getInstrument();
         if (limitFlag != 0) {
            if (instrument.isInactive()) {
               // Stepping i back after a removal makes the element that shifted into slot i be
               // checked next. For example, in [A inactive, B], removing A at 0 sets i to -1, the
               // loop increments it to 0, and B is checked.
               list.remove(i--);
            }
         } else {
            --i;
         }

         if (limitFlag == 0) {
            break;
         }
      }
   }

   /**
    * Returns null when the manager is inactive. Otherwise it returns one future per instrument, in
    * input order.
    */
   public List<CompletableFuture<List<String>>> requestSubscriptionIds(List<Instrument2> instruments) {
      int depthFlag = DeepLimits.getDepthFlag();
      List<CompletableFuture<List<String>>> futureRequests = null;
      if (this.active) {
         List<ContractSubscription> subscriptionRequests = new ArrayList();
         // Kept sequential because fetchSubscriptionIds appends to the shared, unsynchronized
         // subscriptionRequests list.
         futureRequests = instruments.stream().sequential()
               .map((inst) -> this.fetchSubscriptionIds(subscriptionRequests, inst)).collect(Collectors.toList());
         if (depthFlag != 0) {
            return (List) subscriptionRequests;
         }

         // Only instruments that got a new current key added requests, so when every instrument
         // reused a pending request, nothing is sent.
         if (!subscriptionRequests.isEmpty()) {
            logger.debug("Requesting service subscription IDs: {}", subscriptionRequests);
            this.getMarketDataService().requestSubscriptionIds(subscriptionRequests);
         }
      }

      return futureRequests;
   }

   public void refresh(List<ContractSubscription> requests, Set<SubscriptionKey> refreshedSnapshots) {
      int depthFlag = DeepLimits.getDepthFlag();
      boolean skip = this.active;
      if (depthFlag == 0) {
         if (!this.active) {
            return;
         }

         // With a zero depth flag, emptiness is checked again after the feed call, so market data
         // is refreshed only if the list is still non-empty at that point.
         skip = requests.isEmpty();
         if (!skip) {
            this.getFeed().refresh(requests);
         }

         skip = requests.isEmpty();
      }

      if (!skip) {
         this.getMarketDataService().refresh(requests);
      }

      // Snapshot keys are forwarded whenever they are non-null, even if the request list was
      // empty.
      if (refreshedSnapshots != null) {
         this.getMarketDataService().refreshSnapshots(refreshedSnapshots);
      }

   }

   public void applyUpdate(List<ContractSubscription> requests) {
      if (DeepLimits.getDepthFlag() == 0 && !this.active) {
         return;
      }

      this.getMarketDataService().applyUpdate(requests);
   }

   public void enqueue(Callback callback) {
      // Runs at once only when the limit flag is nonzero and the manager is active. Otherwise the
      // callback waits for the next start() to flush the queue.
      if (DeepLimits.getLimitFlag() != 0 && this.active) {
         callback.execute();
         return;
      }

      synchronized (this.pendingCallbacks) {
         this.pendingCallbacks.add(callback);
      }
   }

   public void requestHistory(List<? extends FilterCallback> callbacks, char requestType,
         int endTimeGranularity, ServiceConnectionListener positionModel) {
      int limitFlag = DeepLimits.getLimitFlag();
      boolean skip = this.active;
      // With a nonzero limit flag, nothing happens while inactive, and the feed gets the callbacks
      // before the historical service. The historical service is called only if the list is
      // non-empty after the feed call.
      if (limitFlag != 0) {
         if (!this.active) {
            return;
         }

         this.getFeed().requestHistory(callbacks, requestType, endTimeGranularity, positionModel);
         skip = callbacks.isEmpty();
      }

      if (skip) {
         return;
      }

      this.getHistoricalService().requestHistory(callbacks, positionModel);
   }

   public void handleRequest(FilterCallback request, ServiceConnectionListener positionModel) {
      if (DeepLimits.getDepthFlag() == 0 && !this.active) {
         return;
      }

      this.getHistoricalService().handleRequest(request, positionModel);
   }

   public void onSecDef(SecDefRequest request) {
      this.getSecDefService().onSecDef(request);
   }

   /**
    * Returns null when the feed handles the instrument itself. Otherwise it builds a request from
    * a service symbol, decimal places, an optional instrument type, the exchange, the mode and the
    * service options.
    */
   public ServiceRequest resolveService(Instrument2 instrument, ServiceMode serviceMode, MarketDataType mktDataType,
         TopQuote topQuote) {
      ServiceRequest request = null;
      boolean isSecDef = serviceMode == ServiceMode.SECDEF;
      String servicelSymbol;
      if (!this.getFeed().handlesInstrument(instrument, isSecDef)) {
         // TOP and FROZEN_TOP take their symbol from the subscription state for that data type and
         // quote. Every other type uses the plain instrument symbol, which is also the fallback
         // when the state gives an empty symbol.
         if (mktDataType != MarketDataType.TOP && mktDataType != MarketDataType.FROZEN_TOP) {
            servicelSymbol = instrument.getSymbol();
         } else {
            servicelSymbol = instrument.getSubscriptionState().getServiceSymbol(mktDataType, topQuote);
         }

         if (Log.isEmpty(servicelSymbol)) {
            servicelSymbol = instrument.getSymbol();
         }

         // element1 is the service form of the subscription symbol on the instrument's exchange.
         // It stays null when the subscription symbol is empty.
         String element1 = null;
         String element2 = ContractSubscription.getSubscriptionSymbol(instrument);
         if (Log.isNotEmpty(element2)) {
            element1 = FixUtil.toServiceSymbol(element2, instrument.getExchange());
         }

         // Decimal places are sent only if the chosen symbol is already a service symbol or equals
         // element1; otherwise -1 is sent. For example, a plain symbol with an empty subscription
         // symbol leaves element1 null, which gives -1.
         int decimalPlaces = !FixUtil.isServiceSymbol(servicelSymbol)
               && (!Log.isNotEmpty(element1) || !servicelSymbol.equals(element1)) ? -1
               : instrument.getDecimalPlaces();
         request = ClientApp.getInstance().getServiceRequestFactory().create(RequestBuilder.build(servicelSymbol,
               decimalPlaces, instrument.isExtended() ? ((ExtendedContract) instrument).getInstrumentType() : null,
               instrument.getExchange(), serviceMode, instrument.getServiceOptions()));
      }

      return request;
   }

   public void resetFeed() {
      this.getFeed().reset();
   }

   /**
    * Uses the service fields directly, so it never creates a service. With a nonzero limit flag,
    * the market-data handler is tried before the historical one; the response goes to the first
    * handler found, or an info line is logged if neither has one. A null request logs an error.
    */
   public void handleProofResponse(ProofResponse proofResponse, ServiceRequest request) {
      int limitFlag = DeepLimits.getLimitFlag();
      if (request != null) {
         ProofHandler handler = this.marketDataService.getProofHandler(request);
         if (limitFlag != 0 && handler == null) {
            handler = this.historicalService.getProofHandler(request);
         }

         if (limitFlag == 0 || handler != null) {
            handler.onProofResponse(proofResponse);
         }

         if (limitFlag == 0 || handler == null) {
            Log.info("Received ccp proof response for no-longer active connection:" + proofResponse);
         }

         if (limitFlag != 0) {
            return;
         }
      }

      Log.error("No service for the response:" + proofResponse);
   }

   private CompletableFuture<List<String>> fetchSubscriptionIds(List<ContractSubscription> subscriptionRequests,
         Instrument2 instrument) {
      int depthFlag = DeepLimits.getDepthFlag();
      // Each call makes a fresh key, and the subscription state decides whether that key becomes
      // current or an earlier pending request is reused.
      SubscriptionKey subscriptionKey = SubscriptionKey.create();
      CompletableFuture<List<String>> futureRequest = instrument.getSubscriptionState()
            .requestSubscriptionIds(subscriptionKey);
      boolean isCurrent = subscriptionKey.equals(instrument.getSubscriptionState().getCurrentKey());
      boolean logReuse = isCurrent;
      if (depthFlag == 0) {
         // With a zero depth flag, a key that became current produces a new request for the batch
         // and schedules its timeout. Otherwise the shared pending future is returned and the
         // reuse is traced.
         if (isCurrent) {
            ConidExchangePair conidExchange = instrument.getConidExchange();
            ContractSubscription request = new ContractSubscription(instrument, conidExchange.getConid(),
                  conidExchange.getExchange());
            request.setKey(subscriptionKey);
            subscriptionRequests.add(request);
            // the pending request fails with a timeout if no IDs arrive in time
            this.getClient().getExecutors().getScheduler().schedule(() -> {
               cancelRequest(instrument, subscriptionKey);
            }, this.timeoutSeconds, TimeUnit.SECONDS);
            return futureRequest;
         }

         logReuse = logger.isTraceEnabled();
      }

      if (logReuse) {
         logger.trace("Re-using current request for subscription IDs of {}", instrument.getDescription());
      }

      return futureRequest;
   }

   /**
    * Fails the future registered under this key with a TimeoutException naming the instrument.
    */
   private static void cancelRequest(Instrument2 inst, SubscriptionKey subscriptionKey) {
      inst.getSubscriptionState().fail(subscriptionKey, new TimeoutException(
            String.format("Requesting service IDs for %s took too long - cancelling", inst.getDescription())));
   }
}
