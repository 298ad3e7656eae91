package jtable.active;

/**
 * How closely a table's visible content follows its scrolling: at once, or after the scrolling
 * has settled.
 */
public enum TrackingStatus {
    REALTIME,
    DELAYED
}
