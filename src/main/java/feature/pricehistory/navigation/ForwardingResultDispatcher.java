/*
 * Sends each result set to a result collector instead of the sink. Once all queries return, it
 * passes what the collector gathered through the base gap and bar dispatch and then finishes the
 * load.
 */
package feature.pricehistory.navigation;

import solleza.xml.ResultSet;
import solleza.xml.ResultCollector;

public class ForwardingResultDispatcher extends ResultDispatcher {

	private final ResultCollector historyTarget;

	final SessionDataSink parentSink;

	public ForwardingResultDispatcher(SessionDataSink sink, ResultCollector symparam) {
		super(sink);
		this.parentSink = sink;
		this.historyTarget = symparam;
	}

	@Override
	public void dispatch(ResultSet resultSet) {
		// With no collector, nothing is dispatched here and the load is never finished.
		if (historyTarget == null) {
			return;
		}

		historyTarget.onResult(resultSet);
	}

	@Override
	public void onAllQueryReturned() {
		if (historyTarget == null) {
			return;
		}

		super.dispatch(historyTarget.getEvents());
		super.onAllQueryReturned();
	}
}
