package com.ib.chart.charting.alert;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import belvalio.chart.share.ShareKey;

import jutils.Log;

/**
 * The share keys that chart alerts are held under: while a key is held, the markers under it
 * belong to alerts; releasing it lets them be pruned like any other.
 */
public final class ChartAlerts {

    private static final Set<ShareKey> s_held = ConcurrentHashMap.newKeySet();

    private ChartAlerts() {
    }

    public static void holdShareKey(ShareKey key) {
        s_held.add(key);
    }

    public static boolean isHeld(ShareKey key) {
        return s_held.contains(key);
    }

    public static void releaseShareKey(ShareKey key) {
        if (key != null && s_held.remove(key)) {
            Log.debug("Chart alerts released share key " + key);
        }
    }
}
