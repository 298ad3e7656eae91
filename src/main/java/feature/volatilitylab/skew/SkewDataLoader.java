/*
 * Performs one load for a skew chart, bound to the instrument, target and content taken from the
 * chart at construction. requestMarketData starts with the dividend manager, passing the result to
 * a DividendsCallback. requestAnyAdditionalData may show a dividend notice, queries past
 * dividends, rates, adjustments, option prices and underlying prices into an IvAverageModel, then
 * either schedules a two-minute refresh or requests data once. Sent and completed request counts
 * decide the chart's final view state. Queries and subscriptions go into a DestroyableGroup, and
 * destroy cancels the refresh and releases that group.
 */
package feature.volatilitylab.skew;

import feature.adjustments.ContractAdjustmentRequest;
import feature.messages.Message;
import feature.messages.MessageKeys;
import feature.mt.shared.history.AdjustmentRecord;
import feature.volatilitylab.base.ComparisonContent;
import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.base.CustomDaysContent;
import feature.volatilitylab.base.DateUtils;
import feature.volatilitylab.base.MarketDataCounter.ViewState;
import feature.volatilitylab.base.OptionExpiresSetting;
import feature.volatilitylab.base.StrikeSelectionSetting;
import feature.volatilitylab.hmdsquery.ParameterQuery;
import feature.volatilitylab.hmdsquery.QueryDescriptor;
import feature.volatilitylab.hmdsquery.QueryKey;
import feature.volatilitylab.hmdsquery.QueryPeriod;
import feature.volatilitylab.hmdsquery.QueryResult;
import feature.volatilitylab.hmdsquery.QueryTables;
import feature.volatilitylab.hmdsquery.ResultSetDeepBook;
import feature.volatilitylab.hmdsquery.TimeAlignment;
import feature.volatilitylab.ivaverage.IvAverageModel;
import feature.volatilitylab.ivaverage.QueryHelper;
import feature.volatilitylab.ui.ChartView;

import solleza.QueryType;
import solleza.settings.ChartPeriod;
import solleza.settings.ChartSettings;
import solleza.settings.SubscriptionKey;

import brokerage.ServiceLocator;

import jalrotor.models.Callback;

import java.awt.Component;
import java.awt.Window;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import jclient.ClientApp;
import jclient.ConversionException;
import jclient.Instrument2;

import jfix.CurrencyRates;

import jutils.CalendarWrapper;
import jutils.Cancellable;
import jutils.ChartLogWriter.DebugArea;
import jutils.CommonUtils;
import jutils.DestroyableGroup;
import jutils.Log;

import optionmodel.OptionModel;

import trader.common.ComponentFactory;

import twslaunch.trader.common.AccountSearchListener;

public class SkewDataLoader implements AccountSearchListener {
   private static final String INTEREST_RATE_KEY = "OptExInterestRate";
   private static final String DIVIDEND_KEY = "OptExDividend";
   static final QueryDescriptor<ParameterQuery, ResultSetDeepBook> DEEP_BOOK_QUERY;
   public static final int REQUIRED_RESPONSES = 2;
   private final SkewChart owner;
   private final Instrument2 underlying;
   private final Instrument2 baseUnderlying;
   private final OptionSkewContent content;
   /**
    * Sends the historical queries whose results are delivered to ivAverageModel.
    */
   private final QueryHelper ivAverageCache = new QueryHelper();
   private final IvAverageModel ivAverageModel;
   /**
    * Holds every query and subscription handle so that destroy releases them together; isDestroyed
    * reports its state.
    */
   private final DestroyableGroup disposable = new DestroyableGroup();
   /**
    * Grows with each sendRequests call and is never reset, so onRequestDone compares completions
    * against the total for the loader's lifetime.
    */
   private final AtomicInteger sentRequests = new AtomicInteger();
   private final AtomicInteger completedRequests = new AtomicInteger();
   /**
    * Periodic refresh handle. Callers null it with getAndSet before cancelling, so each task is
    * cancelled by only one caller.
    */
   private final AtomicReference<ScheduledFuture<?>> refreshTask = new AtomicReference();
   /**
    * Highest response index seen since the last sendRequests; read and written only inside
    * synchronized methods.
    */
   private int highestIndex;

   public boolean isDestroyed() {
      return this.disposable.isDestroyed();
   }

   public Cancellable getDisposables() {
      return this.disposable;
   }

   public SkewChart getChart() {
      return this.owner;
   }

   public OptionSkewContent getContent() {
      return this.content;
   }

   public Instrument2 getUnderlying() {
      return this.underlying;
   }

   public ChartView getChartView() {
      return this.owner.getChartView();
   }

   public Instrument2 getBaseUnderlying() {
      return this.baseUnderlying;
   }

   public IvAverageModel getIvAverageModel() {
      return this.ivAverageModel;
   }

   public StrikeSelectionSetting getStrikeSelection() {
      return this.content.getStrikeSelection();
   }

   public OptionExpiresSetting getExpiresSetting() {
      return this.content.getExpiresSetting();
   }

   public ComparisonContent getComparison() {
      return this.content.getComparisonContent();
   }

   public CustomDaysContent getCustomDays() {
      return this.content.getCustomDaysContent();
   }

   public String getName() {
      return String.valueOf(this.content);
   }

   public static ClientApp getApp() {
      return ClientApp.getInstance();
   }

   public SkewDataLoader(SkewChart owner) {
      this.owner = owner;
      this.underlying = owner.getInstrument();
      this.baseUnderlying = owner.getTarget();
      this.content = new OptionSkewContent(owner.getContent());
      // toString reads owner and underlying, so both must be assigned before this line passes it
      // to IvAverageModel.
      this.ivAverageModel = new IvAverageModel(this.getUnderlying().getKey(), this.toString(), new HistoryLoadedTask(this));
   }

   public synchronized void sendRequests(int count) {
      // The highest index restarts for each batch, while the sent count keeps accumulating.
      this.highestIndex = 0;
      int current = this.sentRequests.addAndGet(count);
      Log.logToChart(DebugArea.QUERY, Level.FINE, this, "sending requests", current);
   }

   /**
    * Ignored after destroy. Any response with index 3 or more updates the data handler and sets
    * DataLoaded, each time one arrives. Otherwise, once completions equal sends and nothing in the
    * batch reached 3, the view becomes MissingMarketData. Example: 4 sent with indexes 1, 2, 2, 1;
    * the fourth completion gives done = 4 and highest = 2, so MissingMarketData is set.
    */
   public synchronized void onRequestDone(String id, int index) {
      if (!this.isDestroyed()) {
         this.highestIndex = Math.max(this.highestIndex, index);
         int done = this.completedRequests.incrementAndGet();
         boolean allDone = done == this.sentRequests.get();
         Log.logToChart(DebugArea.QUERY_RESPONSE, Level.FINE, this, "request done", id, done, allDone);
         if (index >= 3) {
            this.owner.getDataHandler().update();
            this.owner.setViewState(ViewState.DataLoaded);
         } else if (allDone) {
            if (this.highestIndex < 3) {
               this.owner.setViewState(ViewState.MissingMarketData);
            }
         }
      }

   }

   public void requestMarketData() {
      getApp().getDividendManager().request(this.getUnderlying(), new DividendsCallback(this));
   }

   public void requestAnyAdditionalData() {
      if (MessageKeys.DIVIDEND_NOTICE.isEnabled() && Instrument2.isEmpty(this.getUnderlying())) {
         CommonUtils.debug("skipped requestAnyAdditionalData");
         return;
      }

      // The notice is checked against the chart's instrument and this loader's underlying;
      // historical queries follow only when the mode reports past data.
      promptForDividends(ComponentFactory.getWindow((Component) this.owner.getModel().getView()), MessageKeys.DIVIDEND_NOTICE, this.owner.getInstrument(), this.getUnderlying());
      if (this.getContent().getMode().hasPastData(this)) {
         this.requestDividendAndRates();
      }

      this.restartRefresh();
   }

   /**
    * Nothing is shown unless the message is enabled and the option instrument is non-empty. A null
    * window falls back to the main window. The notice is shown if the dividend manager has
    * dividends for the option. Otherwise it is shown if an option model exists and contains the
    * chart instrument's currency. It is posted later via invokeLater.
    */
   public static void promptForDividends(Window window, Message messageKey, Instrument2 chartInstrument, Instrument2 optionInstrument) {
      if (messageKey.isEnabled() && !Instrument2.isEmpty(optionInstrument)) {
         Window parent = window != null ? window : ClientApp.getMainWindow();
         boolean showPrompt = getApp().getDividendManager().hasDividends(optionInstrument);
         if (!showPrompt) {
            OptionModel optionModel = ServiceLocator.getInstance().getOptionModel();
            if (optionModel != null && !Instrument2.isEmpty(chartInstrument)) {
               showPrompt = optionModel.contains(chartInstrument.getCurrency());
            }
         }

         if (showPrompt) {
            CommonUtils.invokeLater(new NoticeTask(messageKey, parent));
         }
      }

   }

   private void requestDividendAndRates() {
      List parameters = this.content.getMode().selectedExpiries(this);
      List dates = this.content.getMode().selectedDates(this);
      Iterator iterator = dates.iterator();

      while(iterator.hasNext()) {
         CalendarWrapper date = (CalendarWrapper)iterator.next();
         // Only dates strictly before today are queried historically.
         if (date.before(DateUtils.today())) {
            // The five pending items are the two parameter queries, the adjustments subscription
            // and the two price queries issued below.
            this.ivAverageModel.addPendingRequests(5);
            this.requestDividendAndRates(parameters, date);
            this.queryAdjustments(date);
            this.requestOptionPrices(date);
            this.requestUnderlyingPrices(date);
         }
      }

   }

   private void requestDividendAndRates(List<String> parameters, CalendarWrapper date) {
      // Both queries share this key, a daily period ending at date.addDays(1, true) with END
      // alignment. They are sent only when both are valid; otherwise only a warning is logged.
      QueryKey requestKey = new QueryKey(this.getUnderlying(), SubscriptionKey.PARAMETERS, new QueryPeriod(ChartPeriod.DAY, date.addDays(1, true), TimeAlignment.END), ChartSettings.DEFAULT_STYLE);
      ParameterQuery dividendsQuery = new ParameterQuery(requestKey, "OptExDividend", this.getBaseUnderlying(), parameters);
      ParameterQuery ratesQuery = new ParameterQuery(requestKey, "OptExInterestRate", this.getBaseUnderlying(), parameters);
      if (dividendsQuery.isValid() && ratesQuery.isValid()) {
         this.getDisposables().add(this.ivAverageCache.queryAll(ratesQuery, this.ivAverageModel));
         this.getDisposables().add(this.ivAverageCache.query(dividendsQuery, this.ivAverageModel));
      } else {
         Log.logToChart(DebugArea.QUERY, Level.WARNING, this, "invalid parameters", dividendsQuery, ratesQuery);
      }

   }

   private void requestOptionPrices(CalendarWrapper date) {
      QueryKey optionRequest = new QueryKey(this.getUnderlying(), SubscriptionKey.OPTION_PRICE, new QueryPeriod(ChartPeriod.DAY, date.addDays(1, true), TimeAlignment.END), ChartSettings.DEFAULT_STYLE);
      this.getDisposables().add(this.ivAverageCache.query(optionRequest, this.ivAverageModel));
   }

   private void requestUnderlyingPrices(CalendarWrapper date) {
      QueryKey underlyingRequest = new QueryKey(this.getUnderlying(), SubscriptionKey.UNDERLYING_PRICE, new QueryPeriod(ChartPeriod.DAY, date.addDays(1, true), TimeAlignment.END), ChartSettings.DEFAULT_STYLE);
      this.getDisposables().add(this.ivAverageCache.queryAll(underlyingRequest, this.ivAverageModel));
   }

   void addConvertedDividend(AdjustmentRecord dividend, List<AdjustmentRecord> list) {
      // A matching currency, compared case-insensitively, is appended unchanged.
      if (dividend.getCurrency().equalsIgnoreCase(this.getUnderlying().getCurrency())) {
         list.add(dividend);
      } else {
         try {
            Log.logToChart(DebugArea.ADJUSTMENTS, Level.FINEST, this, "dividend currency conversion", this.getUnderlying().getCurrency(), dividend);
            // The amount string is parsed as a double and converted into the underlying's
            // currency. The new record keeps the date, type and description but carries the
            // converted amount as a string, so a converted value of 0.45 is stored as "0.45".
            double rate = CurrencyRates.getInstance().convert(dividend.getCurrency(), Double.parseDouble(dividend.getAmount()), this.getUnderlying().getCurrency());
            list.add(new AdjustmentRecord(dividend.getDate(), String.valueOf(rate), this.getUnderlying().getCurrency(), dividend.getPaymentType().name(), dividend.getDescription()));
         } catch (ConversionException ex) {
            // The dividend is left out of the list when conversion fails.
            Log.logToChart(DebugArea.ADJUSTMENTS, Level.WARNING, this, "currency converstion failed", this.getUnderlying().getCurrency(), dividend, ex);
         }
      }

   }

   private void queryAdjustments(CalendarWrapper date) {
      // Covers adjustments from the given date's string form up to now.
      ContractAdjustmentRequest request = new ContractAdjustmentRequest(this.getUnderlying(), date.toDateString(), DateUtils.now());
      Log.logToChart(DebugArea.ADJUSTMENTS, Level.FINER, this, "query adjustments for ", date);
      DividendAdjustmentCallback model = new DividendAdjustmentCallback(this, date);
      String listenerId = getApp().getHistoryManager().getAdjustmentService().subscribe(request, model);
      // The subscription is added to the disposables only when the service returns a listener id.
      if (listenerId != null) {
         this.getDisposables().add(new AdjustmentSubscription(this, listenerId));
      }

   }

   /**
    * Any earlier refresh is cancelled without interrupting a run in progress. Modes with today's
    * data get a RefreshTask at once and every two minutes; the others request data a single time.
    */
   private void restartRefresh() {
      ScheduledFuture task = this.refreshTask.getAndSet(null);
      if (task != null) {
         task.cancel(false);
      }

      if (this.getContent().getMode().hasTodaysData(this)) {
         task = this.owner.scheduleAtFixedRate(new RefreshTask(this), 0L, 2L, TimeUnit.MINUTES);
         this.refreshTask.set(task);
      } else {
         this.requestData();
      }

   }

   void requestData() {
      if (!this.isDestroyed()) {
         // Collects the chart's current series into a new list and hands it to the mode's
         // requestData; nothing happens once the loader is destroyed.
         List series = new CopyOnWriteArrayList();
         this.getChart().getDataHandler().getSeriesModel().collectSeries(series);
         this.getContent().getMode().requestData(this, series);
      }

   }

   Callback<List<QueryResult>> createRequestModel(RequestId camId, Map<Integer, Instrument2> contracts, List<IvSeries> series) {
      return new RequestResultCallback(this, contracts, camId, series);
   }

   Callback<List<QueryResult>> createDatedRequestModel(RequestId camId, Map<Integer, Instrument2> contracts, CustomDate date, List<IvSeries> series) {
      return new DayRequestResultCallback(this, date, contracts, camId, series);
   }

   /**
    * Once the group is destroyed, isDestroyed returns true and requestData and onRequestDone stop
    * acting.
    */
   @Override
   public void destroy() {
      ScheduledFuture task = this.refreshTask.getAndSet(null);
      if (task != null) {
         task.cancel(false);
      }

      this.disposable.destroy();
   }

   @Override
   public String toString() {
      // The identity hash separates successive loaders of the same chart in log output.
      return this.owner + "@" + Integer.toHexString(this.hashCode()) + " " + this.getUnderlying().getDisplayName();
   }

   static {
      DEEP_BOOK_QUERY = new QueryDescriptor(ResultSetDeepBook.class, QueryTables.DEEP_BOOK, QueryType.STATIC, ResultSetDeepBook.FACTORY);
   }
}
