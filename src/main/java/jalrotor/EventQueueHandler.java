/*
 * Consumes queued events and applies each one to the AccountPanel according to its runtime type.
 * The types are account selection, single key/value updates, cash positions, summary arrays,
 * runnables and a models-changed marker. A single key/value update only sets a pending flag.
 * afterBatch turns that flag into one delayed refresh per processed batch, using the same refresh
 * task that an account selection schedules.
 */
package jalrotor;

import jutils.Log;
import jutils.thread.QueueProcessor;
import twslaunch.jutils.thread.ActivityTimer;

class EventQueueHandler extends QueueProcessor<Object> {
  final jalrotor.AccountPanel m_;
  /**
   * Set by key/value events during a batch and cleared at the end of every afterBatch call.
   */
  private boolean m_hasPendingUpdate;
  private final Runnable m_refreshTask;

  private EventQueueHandler( jalrotor.AccountPanel t) {
    m_ = t;
    m_hasPendingUpdate = false;
    m_refreshTask = new DeferredRefreshTask( this);
  }

  @Override
  public void process(Object event) {
    if (event instanceof AccountInfo) {
      AccountInfo selectedInfo = (AccountInfo) event;
      AccountPanel.modelOf( m_).resetTables();
      AccountPanel.setAccount( m_, AccountPanel.modelOf( m_).accountFor( selectedInfo.getSpec() ) );
      AccountPanel.setAccountInfo( m_, selectedInfo);
      if (AccountPanel.accountActionOf( m_) != null) {
        AccountPanel.accountActionOf( m_).setComplete( isCompleteEvent( selectedInfo));
        AccountPanel.accountActionOf( m_).setSecurityDefEnabled( selectedInfo.getSpec().isSecurityDefEnabled() );
      }
      AccountPanel.refreshActionOf( m_).setEnabled(true);

      // A selection schedules the shared refresh task after 2000 ms, a longer delay than the 500
      // ms used after update batches.
      ActivityTimer.schedule( 2000, m_refreshTask);
    } else if (event instanceof KeyValuePair) {
      final KeyValuePair item = (KeyValuePair) event;
      
      // An update-time key also moves the panel's last update timestamp, and the item is still
      // passed to the model afterwards.
      if (AccountValueKeys.isUpdateTimeKey( item.getFirstKey () )) {
        AccountPanel.setLastUpdateTime( m_, item.getTimeStamp() );
      }
      AccountPanel.modelOf( m_).update( item);

      // The UI update is deferred to afterBatch() so that a wave of account updates does not refresh it each time
      m_hasPendingUpdate = true;
    } else if (event instanceof PortfolioCashPosition) {
      AccountPanel.modelOf( m_).updateCash( (PortfolioCashPosition) event, PortfolioType.IB);
    } else if (event instanceof KeyValuePair[]) {
      // Array events are dropped when the panel has no summary, and cash arrays are also dropped
      // when the summary has no cash view.
      if (AccountPanel.summaryOf( m_) != null) {
        AccountPanel.summaryOf( m_).getValuesView().update( (KeyValuePair[]) event);
      }
    } else if (event instanceof PortfolioCashPosition[]) {

      if (AccountPanel.summaryOf( m_) != null) {
        if (AccountPanel.summaryOf( m_).getCashView() != null) {
          AccountPanel.summaryOf( m_).getCashView().update(( PortfolioCashPosition[]) event);
        }
      }
    } else if (event instanceof Runnable) {
      ((Runnable) event).run();
    } else if (event == AccountPanel.modelsChangedEvent()) {
      AccountPanel.modelOf( m_).onModelsChanged();
    } else {
      Log.warn( "Unexpected event class in the queue:" 
          + ((event == null) ? ("" + event) : event.getClass().getName()) );
    }

  }

  @Override
  public void afterBatch() {
    if (m_hasPendingUpdate) {
      // at most one deferred refresh every 500 ms
      ActivityTimer.schedule( 500, m_refreshTask);
    }
    // Cleared even when nothing was scheduled, so each batch starts with no pending update.
    m_hasPendingUpdate = false;
  }

  private boolean isCompleteEvent( AccountInfo info) {
    return (info.isWhatIfPmEnabled());
  }

  /**
   * The access argument is not used; this constructor only delegates to the private one.
   */
  EventQueueHandler( jalrotor.AccountPanel panel, PanelAccess access) {
    this(panel);
  }
}
