package feature.volatilitylab.ivaverage;

import feature.mt.shared.history.AdjustmentRecord;
import feature.volatilitylab.hmdsquery.QueryResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import jfix.ConidExchangePair;

import jalrotor.models.Callback;

/**
 * The history behind an underlying's average implied volatility: the query results and the contract
 * adjustments of each past date. Each request that is sent counts as pending until it is marked
 * done; when none is left the listener is told.
 */
public class IvAverageModel implements Callback<List<QueryResult>> {
  private final ConidExchangePair underlying;
  private final String name;
  private final Runnable listener;
  private final AtomicInteger pending = new AtomicInteger();
  private final List<QueryResult> results = Collections.synchronizedList(new ArrayList<>());
  private final Map<Long, List<AdjustmentRecord>> adjustments = new ConcurrentHashMap<>();

  public IvAverageModel(ConidExchangePair underlying, String name, Runnable listener) {
    this.underlying = underlying;
    this.name = name;
    this.listener = listener;
  }

  public ConidExchangePair getUnderlying() {
    return underlying;
  }

  public void addPendingRequests(int count) {
    pending.addAndGet(count);
  }

  public int getPendingRequests() {
    return pending.get();
  }

  /** One part of a date's requests has answered; the last one tells the listener. */
  public void markDone(String part) {
    if (pending.decrementAndGet() == 0) {
      listener.run();
    }
  }

  public void setAdjustments(long date, List<AdjustmentRecord> list) {
    adjustments.put(date, list);
  }

  public List<AdjustmentRecord> getAdjustments(long date) {
    List<AdjustmentRecord> list = adjustments.get(date);
    return list == null ? Collections.emptyList() : list;
  }

  public List<QueryResult> getResults() {
    synchronized (results) {
      return new ArrayList<>(results);
    }
  }

  @Override
  public void execute(List<QueryResult> value) {
    results.addAll(value);
    markDone("query"); // $NON-NLS-1$
  }

  @Override
  public String toString() {
    return name;
  }
}
