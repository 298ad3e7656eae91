package jclient;

/**
 * Whether a market record holds a snapshot (values fetched once) rather than streaming data.
 */
public enum SnapshotFlag
{
	ENABLED,
	DISABLED
}
