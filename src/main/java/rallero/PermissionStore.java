package rallero;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;
import jclient.record.SnapshotDataPermissions;

/**
 * The market data that a snapshot may show for each instrument, as the farms last said, by
 * contract id.
 */
public class PermissionStore
{
	private final Map<Integer, SnapshotDataPermissions> permissions = new ConcurrentHashMap<Integer, SnapshotDataPermissions>();

	public void update(Instrument2 instrument, SnapshotDataPermissions sdp) {
		permissions.put(Integer.valueOf(instrument.getConid()), sdp);
	}

	/**
	 * The instruments of the contract ids were taken without a subscription: no data is permitted
	 * for them until a farm names their permissions again.
	 */
	public void update(Set<Integer> conids) {
		for (Integer conid : conids) {
			permissions.put(conid, SnapshotDataPermissions.NOT_PERMITTED);
		}
	}

	/** The instrument's permissions, IRRELEVANT before a farm named any. */
	public SnapshotDataPermissions get(Instrument2 instrument) {
		SnapshotDataPermissions sdp = permissions.get(Integer.valueOf(instrument.getConid()));
		return sdp == null ? SnapshotDataPermissions.IRRELEVANT : sdp;
	}
}
