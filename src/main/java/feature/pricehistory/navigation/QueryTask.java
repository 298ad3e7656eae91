/*
 * Connects one query's results to its QueryCallback and exposes the issuing QueryManager's
 * contract, data source and buttons. Those three are read from the manager on each call, so they
 * follow later changes and return null after destroy. Errors, messages and statuses all go to
 * QueryCallback.onError and pass the same session checks. Name and key are built from the
 * manager's sequence id, so every task of one manager shares a key.
 */
package feature.pricehistory.navigation;

import feature.mdbuttons.MarketDataButtons;

import jclient.Instrument2;
import jclient.record.SearchAction;
import jmarketrules.MarketRules;

class QueryTask {

  private final int sessionId;
  private final QueryCallback callback;
  private final QueryManager executor;

  /**
   * The key is the name string, so it equals the key of any other task from the same manager.
   */
  public Object getKey() {
    return getName();
  }

  public String getName() {
    return "PriceHistoryQueryExecutor-"
        + QueryManager.getSequenceId(executor);
  }

  public int getSessionId() {
    return sessionId;
  }

  /** The id of the manager whose queries the task runs, as its name shows it. */
  public int getFrameId() {
    return QueryManager.getSequenceId(executor);
  }

  public boolean isRepeatable() {
    return false;
  }

  public Instrument2 getContract() {
    return QueryManager.getContract(executor);
  }

  public SearchAction getDataSource() {
    return QueryManager.getDataSource(executor);
  }

  public MarketDataButtons getSource() {
    return QueryManager.getSource(executor);
  }

  public void deliverRule(MarketRules rule) {
    callback.onResult(rule);
  }

  public void deliverError(String message) {
    callback.onError(message);
  }

  public void deliverMessage(String message) {
    callback.onError(message);
  }

  public void deliverStatus(String message) {
    callback.onError(message);
  }

  public QueryTask(int sessionId, QueryCallback callback, QueryManager executor) {
    this.sessionId = sessionId;
    this.callback = callback;
    this.executor = executor;
  }
}
