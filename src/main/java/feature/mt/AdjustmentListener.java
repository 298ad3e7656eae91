package feature.mt;

import feature.mt.shared.history.AdjustmentResponse;

/**
 * Hears the answer to a contract adjustment request.
 */
public interface AdjustmentListener {

  void onResponse(AdjustmentResponse response);

  void onFailure(String data);

  void onNotAvailable(String data);
}
