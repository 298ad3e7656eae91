package feature.volatilitylab.skew;

import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.hmdsquery.QueryResult;

import java.util.List;
import java.util.Map;

import jalrotor.models.Callback;

import jclient.Instrument2;

/**
 * The answer to one of a loader's requests for a given day: the loader is told the request is
 * done, with the number of values that came as its index.
 */
class DayRequestResultCallback implements Callback<List<QueryResult>> {
  final SkewDataLoader loader;
  final CustomDate date;
  final Map<Integer, Instrument2> contracts;
  final RequestId id;
  final List<IvSeries> series;

  DayRequestResultCallback(SkewDataLoader loader, CustomDate date, Map<Integer, Instrument2> contracts, RequestId id, List<IvSeries> series) {
    this.loader = loader;
    this.date = date;
    this.contracts = contracts;
    this.id = id;
    this.series = series;
  }

  @Override
  public void execute(List<QueryResult> results) {
    loader.onRequestDone(id + " " + date, RequestResultCallback.countValues(results));
  }
}
