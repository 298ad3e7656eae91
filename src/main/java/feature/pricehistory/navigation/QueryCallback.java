/*
 * Forwards a query's error and market-rule results to the model, but only while its session id
 * still matches a session the model tracks, so results of superseded queries are dropped. One
 * callback is made per session by SessionRegistry.newSessionWindow and reached through QueryTask,
 * whose error, message and status deliveries all end in onError.
 */
package feature.pricehistory.navigation;

import java.awt.Color;

import cybezo.data.ColoredLabel;
import jmarketrules.MarketRules;
import jutils.Log;

final class QueryCallback {

  private final PriceHistoryModel model;
  private final int sessionId;

  public QueryCallback(PriceHistoryModel model, int sessionId) {
    this.model = model;
    this.sessionId = sessionId;
  }

  /**
   * In mode 0 an error for the current session sets a red label, marks the model failed, finishes
   * the session and refreshes; one for the pending session only sets the label and refreshes.
   * Otherwise it reaches the dispatcher only if it belongs to the export session, or in a nonzero
   * mode to the current one.
   */
  public void onError(String message) {
    int flags = PriceHistoryNavigator.getQueryFlags();
    int session = PriceHistoryModel.currentSession(model);
    if (flags != 0) {
      if (session == sessionId) {
        PriceHistoryModel.setError(model, new ColoredLabel(message, Color.red));
        PriceHistoryModel.setFailed(model, true);
        PriceHistoryModel.finishCurrent(model);
        model.refreshView();
        return;
      }
      if (PriceHistoryModel.pendingSession(model) == sessionId) {
        PriceHistoryModel.setError(model, new ColoredLabel(message, Color.red));
        model.refreshView();
        return;
      }
      session = PriceHistoryModel.exportSession(model);
    }
    if (session != sessionId) {
      return;
    }
    Log.debug("Export query received error: %s sessionId=%s",
        new Object[] {message, Integer.valueOf(sessionId)});
    PriceHistoryModel.dispatcherOf(model).onError(message);
  }

  /**
   * In mode 0 a rule is taken for the current or pending session and ignored for an export
   * session; in a nonzero mode every rule is taken.
   */
  public void onResult(MarketRules rule) {
    int flags = PriceHistoryNavigator.getMode();
    boolean match = flags != 0 || PriceHistoryModel.currentSession(model) == sessionId
        || PriceHistoryModel.pendingSession(model) == sessionId;
    if (match) {
      PriceHistoryModel.setMinTickRule(model, rule);
    }
  }

}
