package feature.volatilitylab.skew;

import feature.volatilitylab.hmdsquery.QueryResult;

import java.util.List;
import java.util.Map;

import jalrotor.models.Callback;

import jclient.Instrument2;

/**
 * The answer to one of a loader's data requests: the loader is told the request is done, with
 * the number of values that came as its index.
 */
class RequestResultCallback implements Callback<List<QueryResult>> {
  final SkewDataLoader loader;
  final Map<Integer, Instrument2> contracts;
  final RequestId id;
  final List<IvSeries> series;

  RequestResultCallback(SkewDataLoader loader, Map<Integer, Instrument2> contracts, RequestId id, List<IvSeries> series) {
    this.loader = loader;
    this.contracts = contracts;
    this.id = id;
    this.series = series;
  }

  static int countValues(List<QueryResult> results) {
    int count = 0;
    for (QueryResult result : results) {
      count += result.getResultSet().getEvents().size();
    }
    return count;
  }

  @Override
  public void execute(List<QueryResult> results) {
    loader.onRequestDone(id.toString(), countValues(results));
  }
}
