/*
 * Receives query results for keys made by CorrelationMatrix.load and parses them into the owning
 * matrix. Under mode 0 it then pushes each requested index's diagonal value to the store and drops
 * the request key.
 */
package ia.var;

import java.util.Collection;

import jclient.QueryResultListener;

import jutils.Log;

public class QueryResultHandler implements QueryResultListener {
	final CorrelationMatrix owner;

	protected QueryResultHandler(CorrelationMatrix inOwner) {
		owner = inOwner;
	}

	@Override
	public void onResult(String key, String result) {
		int code = CorrelationMatrix.getMode();
		Collection<Integer> ids = (Collection<Integer>) CorrelationMatrix.getRequests(owner).get(key);
		
		try {
			new CorrelationXmlParser().parseCorrelations(result, owner);
		} catch (Throwable e) {
			Log.error("IA: Fail to parse cv query result: " + e + "\n" + result);
		}finally {
			if (code == 0) {
				if (ids != null) {
					for (Integer id : ids) {
						Double value = owner.get(id);
						if (value != null) {
							owner.store(id, value);
						} else {
							// no result for this id: mark it as NaN
							CorrelationMatrix.getCorrelations(owner).put(
									new IntPairKey(owner, id, id), Double.NaN);
							owner.store(id, Double.NaN);
						}
					}
				}
				CorrelationMatrix.getRequests(owner).remove(key);
			}
		}


	}
}
