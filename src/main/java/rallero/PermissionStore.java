package rallero;

import java.util.Map;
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

	/** The instrument's permissions, IRRELEVANT before a farm named any. */
	public SnapshotDataPermissions get(Instrument2 instrument) {
		SnapshotDataPermissions sdp = permissions.get(Integer.valueOf(instrument.getConid()));
		return sdp == null ? SnapshotDataPermissions.IRRELEVANT : sdp;
	}
}
