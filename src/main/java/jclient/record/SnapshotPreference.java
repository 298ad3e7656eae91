package jclient.record;

/**
 * Whether a subscription wants streaming data (NONE) or one snapshot (SNAPSHOT).
 */
public enum SnapshotPreference {
  NONE,
  SNAPSHOT
}
