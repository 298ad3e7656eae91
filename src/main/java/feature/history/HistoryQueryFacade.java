package feature.history;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

import solleza.QueryClient;
import solleza.QueryListener;
import solleza.xml.QueryHandle;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.ResultSet;

/**
 * Queries the history of the contract selected in the main window from the historical data
 * service, once, and writes the answer to the log.
 */
public class HistoryQueryFacade extends QueryListener
{
	private static int s_queryId;

	private final String id;

	public HistoryQueryFacade(ClientApp app)
	{
		Instrument2 contract = app.getTabManager().getCurrentInstrument();
		synchronized (HistoryQueryFacade.class) {
			id = getName() + "-" + ++s_queryId; // $NON-NLS-1$
		}
		if (contract == null) {
			Log.info("history query: select a contract first"); // $NON-NLS-1$
			return;
		}
		Query query = new Query(id, false, true);
		query.setContract(contract);
		app.getQueryService().register(getName(), this);
		Log.info("history query " + id + " for " + contract.getSymbol()); // $NON-NLS-1$ // $NON-NLS-2$
		QueryClient.forListener(this).send(new Query[] { query });
	}

	@Override
	public String getName()
	{
		return "HistoryQueryFacade"; // $NON-NLS-1$
	}

	@Override
	public void onResult(QueryHandle query, ResultSet response)
	{
		Log.info("history query " + id + ": " + response); // $NON-NLS-1$ // $NON-NLS-2$
	}

	@Override
	public void onQueryError(QueryHandle query, QueryError error)
	{
		Log.warn("history query " + id + " failed: " + error); // $NON-NLS-1$ // $NON-NLS-2$
	}

	@Override
	public void onRequestFailed(QueryHandle query, QueryError error)
	{
		onQueryError(query, error);
	}
}
