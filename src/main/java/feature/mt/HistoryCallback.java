package feature.mt;

import feature.mt.shared.history.HistoryResult;

/**
 * Hears the answer to a request for a contract's dividend history.
 */
public interface HistoryCallback {

  void onData(HistoryResult history);

  void onFailed(String message);

  void onNotAvailable(String message);
}
