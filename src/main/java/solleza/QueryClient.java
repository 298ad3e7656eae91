package solleza;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;

import jfix.SessionFixMessage;
import jfix.FixWriter;

import jutils.Log;

import solleza.xml.CancelQuery;
import solleza.xml.QueryHandle;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

/**
 * Sends one listener's history queries to the historical data service and hands the answers back
 * to it, on its executor. A query goes out as 35=W: its id in 6158, the contract in 6008 and 55,
 * the kind of data in 6117. An answer is a 35=W with the same id and the result set's XML in 6118;
 * a reject (35=3 of a 35=W) names the id too, and reaches the listener as the query's error.
 * Answers reach the listener while a listener of its name is registered with the session's query
 * service and the query is not cancelled.
 */
public final class QueryClient
{
	private final QueryListener listener;
	private final Map<String, Query> sent = new ConcurrentHashMap<String, Query>();

	private QueryClient(QueryListener listener)
	{
		this.listener = listener;
	}

	public static QueryClient forListener(QueryListener listener)
	{
		return new QueryClient(listener);
	}

	/** Sends the queries; a realtime one subscribes the listener to its later answers. */
	public void send(Query[] queries)
	{
		ClientApp app = ClientApp.getInstance();
		for (Query query : queries) {
			String id = query.getId();
			sent.put(id, query);
			solleza.cache.HistoryQueryCache.instance().waiting(id, listener);
			app.getQueryService().route(id, message -> dispatch(id, message));
			if (query.isRealtime()) {
				app.getQueryService().subscribe(listener);
			}
			StringBuilder sb = new StringBuilder();
			FixWriter.appendField(sb, 35, "W"); // $NON-NLS-1$
			FixWriter.appendField(sb, 6158, query.getId());
			if (query.getContract() != null) {
				FixWriter.appendField(sb, 6008, Integer.toString(query.getContract().getConid()));
				FixWriter.appendField(sb, 55, query.getContract().getSymbol());
			}
			if (query.getDataType() != null) {
				FixWriter.appendField(sb, 6117, query.getDataType().toString());
			}
			app.submitMessage(new SessionFixMessage(sb.toString()));
		}
	}

	/** Stops taking the answers of the cancelled queries. */
	public void cancel(CancelQuery[] cancels)
	{
		for (CancelQuery cancel : cancels) {
			forget(cancel.getId());
		}
	}

	private void dispatch(String id, SessionFixMessage message)
	{
		QueryService service = ClientApp.getInstance().getQueryService();
		Query query = sent.get(id);
		if (query == null || service.getListener(listener.getName()) == null) {
			// cancelled, or no listener of its name is registered any more
			forget(id);
			return;
		}
		QueryHandle handle = new QueryHandle(id);
		if ("3".equals(message.getField(35))) { // $NON-NLS-1$
			// the listener may send the query again under the same id
			forget(id);
			QueryError error = new QueryError(message.getField(58));
			listener.executor().execute(() -> listener.onQueryError(handle, error));
			return;
		}
		ResultSet result;
		try {
			result = ResultSet.parse(message.getField(6118));
		}
		catch (RuntimeException e) {
			Log.error("unreadable history answer for " + id, e); // $NON-NLS-1$
			forget(id);
			QueryError error = new QueryError(String.valueOf(e.getMessage()));
			listener.executor().execute(() -> listener.onRequestFailed(handle, error));
			return;
		}
		solleza.cache.HistoryQueryCache.instance().served(id, listener);
		if (result.isComplete() && !(query.isRealtime() && service.isSubscribed(listener))) {
			forget(id);
		}
		if (result instanceof ResultSetTickerId) {
			listener.executor().execute(() -> listener.onTickerId(handle, (ResultSetTickerId) result));
		}
		else {
			listener.executor().execute(() -> listener.onResult(handle, result));
		}
	}

	private void forget(String id)
	{
		sent.remove(id);
		solleza.cache.HistoryQueryCache.instance().remove(id);
		ClientApp.getInstance().getQueryService().unroute(id);
	}
}
