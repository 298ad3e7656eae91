package feature.volatilitylab.base;

import feature.volatilitylab.base.MarketDataCounter.ViewState;
import feature.volatilitylab.ui.ChartView;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.ChartLogWriter.DebugArea;
import jutils.Log;

import trader.tab.TabEvent;

/**
 * A volatility lab chart: the model M it is drawn from, its state S, the container it is shown in
 * and the view that shows its data or what it waits for. The instrument and its option target are
 * set from outside; each change refreshes the chart. Work it schedules is cancelled when it stops.
 *
 * @param <M> the model the chart is drawn from
 * @param <C> the content (settings) of the model
 * @param <S> the chart's state
 */
public abstract class ContentChart<M, C, S> {
  private final M model;
  private final S state;
  private final JPanel container = new JPanel(new BorderLayout());
  private final ChartView chartView = new ChartView();
  private final List<ScheduledFuture<?>> scheduled = new CopyOnWriteArrayList<>();
  private volatile Instrument2 instrument;
  private volatile Instrument2 target;
  private volatile ViewState viewState = ViewState.NeedMoreParams;

  protected ContentChart(M model) {
    this.model = model;
    this.container.add(this.chartView, BorderLayout.CENTER);
    this.state = createState();
  }

  protected abstract S createState();

  /** What the chart shows, for the log and the view's title. */
  protected abstract String describe();

  public abstract void activate(TabEvent event, boolean initial);

  public abstract void deactivate(TabEvent event);

  public M getModel() {
    return model;
  }

  public S getState() {
    return state;
  }

  public ContentChart<M, C, S> getHost() {
    return this;
  }

  public Container getContainer() {
    return container;
  }

  public ChartView getChartView() {
    return chartView;
  }

  public ClientApp getClient() {
    return ClientApp.getInstance();
  }

  public Instrument2 getInstrument() {
    return instrument;
  }

  /** The contract whose options the chart reads: the underlying's option target. */
  public Instrument2 getTarget() {
    return target;
  }

  /** Shows the given instrument and option target, then refreshes. */
  public void setInstrument(Instrument2 instrument, Instrument2 target) {
    this.instrument = instrument;
    onUnderlyingUpdate(target);
    refresh();
  }

  public ViewState getViewState() {
    return viewState;
  }

  public void setViewState(ViewState viewState) {
    this.viewState = viewState;
    chartView.setViewState(viewState);
  }

  public void refresh() {
    Log.logToChart(DebugArea.CHARTS, Level.FINEST, this, "refresh", describe());
    chartView.setDescription(describe());
  }

  protected void onUnderlyingUpdate(Instrument2 target) {
    this.target = target;
  }

  public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, long delay, long period, TimeUnit unit) {
    ScheduledFuture<?> future = getClient().getExecutors().getScheduler().scheduleAtFixedRate(task, delay, period, unit);
    scheduled.add(future);
    return future;
  }

  /** Cancels the work the chart scheduled. */
  protected void cancelPending() {
    for (ScheduledFuture<?> future : scheduled) {
      future.cancel(false);
    }
    scheduled.clear();
  }

  protected void onStop() {
    Log.logToChart(DebugArea.CHARTS, Level.FINER, this, "stop");
  }

  public void stop() {
    onStop();
    cancelPending();
  }

  public void destroy() {
    cancelPending();
    container.removeAll();
  }
}
