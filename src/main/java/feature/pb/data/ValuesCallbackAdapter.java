/*
 * Bridges a callback for a map of instruments keyed by integer to a raw AsyncCallback, passing
 * only the map's values collection on success and forwarding errors unchanged.
 */
package feature.pb.data;

import java.util.Map;

import jclient.Instrument2;

import jutils.async.AsyncCallback;

/**
 * Adapter from map-based instruments callback to a regular one.
 */
class ValuesCallbackAdapter
    implements AsyncCallback<Map<Integer, Instrument2>> {
  final AsyncCallback callback;
  final PortfolioLoader loader;

  ValuesCallbackAdapter(PortfolioLoader loader,
                                        AsyncCallback callback) {
    this.loader = loader;
    this.callback = callback;
  }

  @Override
  public void onValue(Map<Integer, Instrument2> result) {
    callback.onSuccess(result.values());
  }

  @Override
  public void onError(Throwable e) {
    callback.onError(e);
  }
}
