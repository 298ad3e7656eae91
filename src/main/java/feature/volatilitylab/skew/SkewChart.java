/*
 * Drives one skew chart: each refresh while the tab is active compares the model's live content
 * with the copy last applied, and when a reload is needed it copies the config, replaces the
 * underlying price watcher if the instrument changed, and starts a new SkewDataLoader. The current
 * loader sits in pendingRequest; starting, cancelling, stopping and destroying swap it out
 * atomically and destroy the one replaced. A loader only requests market data once the watcher has
 * a price, and a sigma as well for three-sigma strikes. Otherwise a deferred request is scheduled
 * and registered with the watcher.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.ContentChart;
import feature.volatilitylab.base.MarketDataCounter.ViewState;
import feature.volatilitylab.base.StrikeSelectionSetting.StrikeType;
import feature.volatilitylab.ui.SkewPanel;
import feature.volatilitylab.ui.TableView;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import jclient.Instrument2;

import jutils.ChartLogWriter.DebugArea;
import jutils.CommonUtils;
import jutils.DateParser;
import jutils.Log;

import trader.tab.TabEvent;

final class SkewChart extends ContentChart<ContentSnapshot, OptionSkewContent, ChartModelWatcher> {
   /**
    * Loader currently in flight. getAndSet swaps in the replacement and hands back the old one for
    * destruction, and requestMarketData compares against it to ignore stale loaders.
    */
   private final AtomicReference<SkewDataLoader> pendingRequest = new AtomicReference();
   private final SkewPanel panel;
   private final TableView tableView;
   private final DataHandler dataHandler;
   /**
    * Config last applied by refresh; needsReload compares the model's live content against it.
    */
   private final OptionSkewContent content;
   /**
    * Set by activate and cleared by deactivate; refresh returns early while it is false, so an
    * inactive tab starts no loads.
    */
   private AtomicBoolean active = new AtomicBoolean();
   private UnderlyingPriceWatcher priceObserver;
   /**
    * Instrument the current price watcher was created for, compared by reference.
    */
   private Instrument2 previousUnderlying;
   /**
    * Value of getTarget() at the last applied refresh; it is compared only for modes that report
    * needsOptEC.
    */
   private Instrument2 lastTarget;
   private ChartType chartType;

   public DataHandler getDataHandler() {
      return this.dataHandler;
   }

   public OptionSkewContent getContent() {
      return this.content;
   }

   public SkewPanel getPanel() {
      return this.panel;
   }

   public TableView getTableView() {
      return this.tableView;
   }

   public boolean hasNoTarget() {
      return this.getTarget() == null;
   }

   public SkewChart(ContentSnapshot model) {
      super(model);
      this.panel = new SkewPanel(this.getHost().getContainer(), this);
      this.tableView = new SkewTableView(this, this.getModel().getContent().getCustomDaysContent());
      this.dataHandler = new DataHandler(new ChartRepaintTask(this));
      this.content = new OptionSkewContent(this.getModel().getContent());
   }

   @Override
   protected ChartModelWatcher createState() {
      return new ChartModelWatcher(this);
   }

   @Override
   protected String describe() {
      return String.valueOf(this.getMode());
   }

   @Override
   public void refresh() {
      super.refresh();
      if (!this.active.get()) {
         return;
      }

      OptionSkewContent config = this.getModel().getContent();
      Instrument2 newTarget = this.getInstrument();
      boolean needReload = this.needsReload(config, newTarget);
      if (!needReload) {
         return;
      }

      boolean empty = this.getMode().isEmpty(this, config);
      boolean readyToLoad = !empty && this.getMode().isReadyForRequest(this);
      Log.logToChart(DebugArea.CHARTS, Level.FINER, this, "config update", newTarget, empty, readyToLoad, this.content, config);
      // The handler gets the new instrument and a fresh repaint callback even when loading is
      // postponed below.
      this.dataHandler.setInstrument(newTarget);
      this.dataHandler.setCallback(new ChartRepaintTask(this));
      // Returning before content and previousUnderlying are updated keeps needsReload true, so the
      // next refresh tries again.
      if (!empty && !readyToLoad) {
         return;
      }

      this.content.copyFrom(config);
      // Reference comparison. The old watcher is destroyed first, and a new one is created and
      // subscribed only for a non-empty instrument.
      if (this.previousUnderlying != newTarget) {
         CommonUtils.destroy(this.priceObserver);
         if (!Instrument2.isEmpty(newTarget)) {
            Log.logToChart(DebugArea.CHARTS, Level.FINER, this, "create price observer for", newTarget);
            this.priceObserver = new UnderlyingPriceWatcher(newTarget);
            UnderlyingPriceWatcher.subscribe(this.priceObserver);
         }
      }

      this.previousUnderlying = newTarget;
      this.chartType = config.getCurrentChartType();
      this.lastTarget = this.getTarget();
      // Reaching here with readyToLoad false means the mode reported empty, so the in-flight
      // loader is discarded and the view asks for more parameters.
      if (!readyToLoad) {
         CommonUtils.destroy(this.pendingRequest.getAndSet((SkewDataLoader)null));
         this.setViewState(ViewState.NeedMoreParams);
      } else {
         // LoadingData is set only when no loader is in flight, so a reload that replaces a
         // running loader leaves the current view state in place.
         if (this.pendingRequest.get() == null) {
            this.setViewState(ViewState.LoadingData);
         }

         this.startRequest();
      }
   }

   @Override
   protected void cancelPending() {
      CommonUtils.destroy(this.pendingRequest.getAndSet((SkewDataLoader)null));
      super.cancelPending();
   }

   @Override
   protected void onUnderlyingUpdate(Instrument2 target) {
      super.onUnderlyingUpdate(target);
      if (Instrument2.isEmpty(target)) {
         this.setViewState(ViewState.MissingOption);
      }

   }

   /**
    * Checks run in order: instrument identity, chart type, target (only for needsOptEC modes),
    * then content. If the content is fully equal, the answer is no reload. If the modes differ, it
    * reloads. Otherwise the mode's own equals decides, so a change to a field the mode ignores
    * does not reload.
    */
   private boolean needsReload(OptionSkewContent newConfig, Instrument2 target) {
      if (target != this.previousUnderlying) {
         return true;
      } else if (newConfig.getCurrentChartType() != this.chartType) {
         return true;
      } else if (this.getMode().needsOptEC() && this.lastTarget != this.getTarget()) {
         return true;
      } else if (CommonUtils.equal(newConfig, this.content)) {
         return false;
      } else if (newConfig.getMode() != this.content.getMode()) {
         return true;
      } else {
         return !this.getMode().equals(newConfig, this.content);
      }
   }

   private void startRequest() {
      SkewDataLoader task = new SkewDataLoader(this);
      // The new loader becomes current before the previous one is destroyed.
      CommonUtils.destroy(this.pendingRequest.getAndSet(task));
      if (this.isStrikeRangeReady()) {
         this.requestMarketData(task);
      } else {
         // delayed request, also handed to the price observer
         DeferredDataRequest future = new DeferredDataRequest(this, task);
         this.getClient().getExecutors().getScheduler().schedule(future, 1L, TimeUnit.SECONDS);
         this.priceObserver.addReadyListener(future);
      }

   }

   void requestMarketData(SkewDataLoader task) {
      Log.logToChart(DebugArea.CHARTS, Level.FINER, this, "request market data for", this.previousUnderlying, this.content);
      // A deferred request can fire after a newer loader has replaced this one; the identity check
      // makes such stale loaders do nothing.
      if (this.pendingRequest.get() == task) {
         task.requestMarketData();
      }

   }

   /**
    * A price is always required; the sigma is needed only when strike selection is THREE_SIGMA.
    */
   private boolean isStrikeRangeReady() {
      if (!this.priceObserver.isPriceReady()) {
         return false;
      } else if (this.getContent().getStrikeSelection().getStrikeType() != StrikeType.THREE_SIGMA) {
         return true;
      } else if (this.priceObserver.isSigmaReady()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   protected void onStop() {
      super.onStop();
      CommonUtils.destroy(this.pendingRequest.getAndSet((SkewDataLoader)null));
      this.cancelPending();
   }

   @Override
   public void activate(TabEvent event, boolean initial) {
      // compareAndSet makes only the transition from inactive to active trigger a model update;
      // repeated activate events while active are ignored.
      if (this.active.compareAndSet(false, true)) {
         Log.logToChart(DebugArea.CHARTS, Level.FINER, this, "activate", event.hashCode());
         this.getModel().update();
      }

   }

   @Override
   public void deactivate(TabEvent event) {
      this.active.set(false);
      Log.logToChart(DebugArea.CHARTS, Level.FINER, this, "deactivate");
   }

   public OptionSkewMode getMode() {
      OptionSkewContent model = this.getModel().getContent();
      // A mode that has not been set falls back to MULTIEXPIRY.
      return model.getMode() == null ? OptionSkewMode.MULTIEXPIRY : model.getMode();
   }

   public Date getDate() {
      OptionSkewContent model = this.getModel().getContent();

      try {
         // The display date is parsed as yyyyMMdd; any exception during parsing yields the current
         // time instead.
         DateParser format = new DateParser("yyyyMMdd");
         return format.parse(model.getDisplayDate());
      } catch (Exception ex) {
         return new Date();
      }
   }

   public ChartType getChartType() {
      OptionSkewContent model = this.getModel().getContent();
      // A chart type that has not been set falls back to STRIKE.
      return model.getCurrentChartType() == null ? ChartType.STRIKE : model.getCurrentChartType();
   }

   @Override
   public void destroy() {
      CommonUtils.destroy(this.pendingRequest.getAndSet((SkewDataLoader)null));
      CommonUtils.destroy(this.priceObserver);
      super.destroy();
   }

   @Override
   public String toString() {
      return "skew " + this.content.getMode();
   }
}
