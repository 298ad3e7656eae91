/*
 * Sums numeric values from order key-value pairs that belong to one FIX session request into a
 * ValueSums. On the matching FIX response it hands the sums to the callback, unregisters itself,
 * deactivates the session and cancels it. With the dimension cache set, a FIX event only cancels
 * the session.
 */
package jalrotor;

import jalrotor.models.Callback;

import jfix.AccountData;
import jfix.FixSession;

import jutils.AccountNumberParser;
import jutils.Log;
import jutils.ValueSums;

class ValueTracker extends AccountEventAdapter {
	
	final AccountDataRequest context;
	final FixSession fixSession;
	final Callback taskRunner;
	/**
	 * Created fresh for each tracker, so each request starts from empty sums.
	 */
	private final ValueSums valueSums;

	ValueTracker(AccountDataRequest arequest, FixSession asession,
			Callback atask) {
		valueSums = new ValueSums();
		this.context = arequest;
		this.fixSession = asession;
		taskRunner = atask;
	}

	@Override
	public void onFixEvent(AccountData fixMessage) {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		// A response for another request id is ignored entirely, with no cancel. The callback runs
		// before the listener is removed and the session is deactivated, and the cancel below
		// follows in every case that is not ignored.
		if (l == null) {
			 	if (!Log.areEqual(fixMessage.getRequestId(), fixSession.getRequestId()))
				return;
			taskRunner.execute(valueSums);
			AccountDataRequest.getSessionAccessor().getListeners().remove(this);
			fixSession.setActive(false);
		}
		AccountDataRequest.getSessionAccessor().cancel(fixSession);
	}

	@Override
	public void notifyOrders(KeyValuePair pair[]) {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		KeyValuePair akeyvaluepair[] = pair;
		// An empty array adds nothing. For example, with request 7 and pairs whose reqIds are "7",
		// "7" and "9", the first two are checked against the account key and the third ends the
		// loop.
		int i = akeyvaluepair.length;
		int j = 0;
		while (j < i) {
			KeyValuePair keyvaluepair = akeyvaluepair[j];
			boolean matches = Log.areEqual(keyvaluepair.getReqId(), String.valueOf(fixSession.getRequestId()));
			if (l == null) {
				// With no cache, the first pair from another request ends the whole batch, not
				// just that entry. Pairs of other keys are skipped.
				if (!matches)
					return;
				matches = Log.areEqual(keyvaluepair.getFirstKey(), AccountDataRequest.getAccountKey(context));
			}
			if (matches)
				valueSums.add(keyvaluepair.getFirstKey(),
						AccountNumberParser.toDouble(keyvaluepair.getValue()));
			j++;
			if(l!=null)
			{
				break;
			}
		}
	}
}
