package jclient;

/**
 * The session's market data as the order hotkeys read it: snapshots of the instruments' quotes.
 */
public class MarketDataService
{
	private final SnapshotProvider snapshotProvider = new SnapshotProvider();

	public SnapshotProvider getSnapshotProvider() {
		return snapshotProvider;
	}
}
