package com.ib.chart.spreadanalyzer.business;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jutils.pattern.functor.Functor;

/**
 * Evicts entries from the head of the queue while more than 10 are queued and the polled entry
 * is older than 10 minutes.
 */
class EntryEvictor implements Functor<List<RiskNavEntry>, Void> {

    EntryEvictor(RiskNavCache owner) {
        this.owner = owner;
    }

    final RiskNavCache owner;

    @Override
    public Void apply(List<RiskNavEntry> ps) {

        String[] astr = ScreenshotRepeater.flags();
        long now = System.currentTimeMillis();
        // The lock is reentrant, so calling this while already holding the cache lock does not
        // block.
        RiskNavCache.getLock(owner).lock();
        // evict if necessary

        try {

            LinkedList<RiskNavEntry> sorted = new LinkedList<RiskNavEntry>(ps);

            // At most size minus 10 entries go per call; with 13 queued, at most 3 are evicted.
            while (sorted.size() > 10) {

                RiskNavEntry oldest = sorted.poll();
                if (astr == null) {

                    long age = now - oldest.getTimestamp();

                    // 10 minutes is 600000 ms.
                    long maxAge = TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES);

                    // stop at the first entry that has not expired yet
                    if (age <= maxAge) {
                        return null;
                    }

                }
                oldest.evict();

                if (astr != null)
                    break;

            }

        } finally {
            RiskNavCache.getLock(owner).unlock();
        }
        return null;
    }
}
