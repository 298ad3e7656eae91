package cybezo.data;

import feature.lh.WeeklySchedule;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import jclient.Instrument2;

import jutils.ChartLog;
import jutils.ChartLogWriter.DebugArea;

/**
 * Waits until every contract of a multi-contract request has answered, or the timeout passed,
 * then hands the request the merge of the schedules received.
 */
class ScheduleWaiter implements Runnable {
    private static final int TIMEOUT_SECONDS = 30;

    private final ScheduleRequest request;
    private final CountDownLatch latch;
    private final Collection<Instrument2> contracts;
    private final ConcurrentLinkedQueue<WeeklySchedule> schedules;

    ScheduleWaiter(ScheduleRequest request, CountDownLatch latch, Collection<Instrument2> contracts, ConcurrentLinkedQueue<WeeklySchedule> schedules) {
        this.request = request;
        this.latch = latch;
        this.contracts = contracts;
        this.schedules = schedules;
    }

    @Override
    public void run() {
        try {
            if (!latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                ChartLog.log(DebugArea.LIQUID_HOURS, Level.WARNING, request, "Timeout", contracts, latch.getCount());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        request.onScheduleReceived(ScheduleRequest.mergeFor(request, schedules));
    }
}
