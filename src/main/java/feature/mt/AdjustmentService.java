package feature.mt;

import feature.adjustments.ContractAdjustmentRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;

import jutils.Log;

import solleza.QueryClient;
import solleza.QueryListener;
import solleza.xml.CancelQuery;
import solleza.xml.QueryHandle;
import solleza.xml.QueryError;
import solleza.xml.ResultSet;

/**
 * Sends contract adjustment requests to the historical data service and tells each listener how
 * its request was answered. A subscription lasts until it is answered or unsubscribed; its id
 * is the query's id.
 */
public class AdjustmentService {
  private final Map<String, Subscription> subscriptions = new ConcurrentHashMap<>();

  /** @return the subscription's id, or null when the request could not be sent. */
  public String subscribe(ContractAdjustmentRequest request, AdjustmentListener listener) {
    solleza.xml.Query query = request.createQuery();
    String id = query.getId();
    if (id == null) {
      listener.onFailure("no request id"); // $NON-NLS-1$
      return null;
    }
    Subscription subscription = new Subscription(id, request, listener);
    subscriptions.put(id, subscription);
    ClientApp.getInstance().getQueryService().register(id, subscription);
    subscription.client.send(new solleza.xml.Query[] { query });
    return id;
  }

  public void unsubscribe(String id) {
    Subscription subscription = subscriptions.remove(id);
    if (subscription != null) {
      subscription.client.cancel(new CancelQuery[] { subscription.request.createCancelQuery() });
      ClientApp.getInstance().getQueryService().unregister(id);
    }
  }

  public boolean isSubscribed(String id) {
    return subscriptions.containsKey(id);
  }

  private final class Subscription extends QueryListener {
    final String id;
    final ContractAdjustmentRequest request;
    final AdjustmentListener listener;
    final QueryClient client = QueryClient.forListener(this);

    Subscription(String id, ContractAdjustmentRequest request, AdjustmentListener listener) {
      this.id = id;
      this.request = request;
      this.listener = listener;
    }

    @Override
    public String getName() {
      return id;
    }

    @Override
    public void onResult(QueryHandle query, ResultSet response) {
      unsubscribe(id);
      // the service's answer holds no adjustment entries this client reads
      Log.info("adjustments not available: " + request + " " + response); // $NON-NLS-1$
      listener.onNotAvailable(id);
    }

    @Override
    public void onQueryError(QueryHandle query, QueryError error) {
      unsubscribe(id);
      listener.onFailure(String.valueOf(error.getMessage()));
    }

    @Override
    public void onRequestFailed(QueryHandle query, QueryError error) {
      onQueryError(query, error);
    }
  }
}
