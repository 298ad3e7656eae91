package com.ib.chart.share;

import java.util.Comparator;
import java.util.Map;

import belvalio.chart.share.ShareKey;

/**
 * Orders the share keys with their last marker's day: by the day (field 2), or by the key (field
 * 1); ties go by the other.
 */
class MarkerEntryComparator implements Comparator<Map.Entry<ShareKey, Integer>> {

    private final TrendlineShareManager manager;
    private final int field;

    MarkerEntryComparator(TrendlineShareManager manager, int field) {
        this.manager = manager;
        this.field = field;
    }

    @Override
    public int compare(Map.Entry<ShareKey, Integer> a, Map.Entry<ShareKey, Integer> b) {
        int byDay = Integer.compare(a.getValue(), b.getValue());
        int byKey = a.getKey().toString().compareTo(b.getKey().toString());
        if (field == 2) {
            return byDay != 0 ? byDay : byKey;
        }
        return byKey != 0 ? byKey : byDay;
    }
}
