package feature.volatilitylab.ivaverage;

import feature.volatilitylab.hmdsquery.QueryKey;
import feature.volatilitylab.hmdsquery.QueryResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientApp;

import jutils.Log;
import jutils.async.Callback;

import solleza.QueryClient;
import solleza.QueryListener;
import solleza.xml.CancelQuery;
import solleza.xml.QueryHandle;
import solleza.xml.QueryError;
import solleza.xml.ResultSet;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Sends the volatility lab's history queries through the session's query service and hands the
 * results to a callback. query answers each result set as it comes; queryAll gathers the result
 * sets of a query until the last one and answers them together. The returned registration cancels
 * the query.
 */
public class QueryHelper {
  private static final AtomicInteger COUNTER = new AtomicInteger();

  public AccountSearchListener query(QueryKey key, Callback<List<QueryResult>> callback) {
    return send(key, callback, false);
  }

  public AccountSearchListener queryAll(QueryKey key, Callback<List<QueryResult>> callback) {
    return send(key, callback, true);
  }

  private AccountSearchListener send(QueryKey key, Callback<List<QueryResult>> callback, boolean gather) {
    String name = "ivQuery" + COUNTER.incrementAndGet(); // $NON-NLS-1$
    List<QueryResult> gathered = new ArrayList<>();
    QueryListener listener = new QueryListener() {
      @Override
      public String getName() {
        return name;
      }

      @Override
      public void onResult(QueryHandle query, ResultSet response) {
        QueryResult result = new QueryResult(key, response);
        if (!gather) {
          callback.execute(Collections.singletonList(result));
          return;
        }
        gathered.add(result);
        if (response.isComplete()) {
          callback.execute(new ArrayList<>(gathered));
        }
      }

      @Override
      public void onQueryError(QueryHandle query, QueryError error) {
        Log.warn("history query failed: " + key + " " + error); // $NON-NLS-1$ // $NON-NLS-2$
        callback.execute(Collections.emptyList());
      }

      @Override
      public void onRequestFailed(QueryHandle query, QueryError error) {
        onQueryError(query, error);
      }
    };
    ClientApp app = ClientApp.getInstance();
    app.getQueryService().register(name, listener);
    QueryClient client = QueryClient.forListener(listener);
    client.send(new solleza.xml.Query[] { key.createQuery() });
    return () -> {
      client.cancel(new CancelQuery[] { key.createCancelQuery() });
      app.getQueryService().unregister(name);
    };
  }
}
