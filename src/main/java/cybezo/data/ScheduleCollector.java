package cybezo.data;

import feature.lh.ScheduleListener;
import feature.lh.WeeklySchedule;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

/**
 * Collects the schedule of each contract of a multi-contract request: a received schedule is
 * queued, and every answer, with hours or without, counts the latch down.
 */
class ScheduleCollector implements ScheduleListener {
    private final ScheduleRequest request;
    private final ConcurrentLinkedQueue<WeeklySchedule> schedules;
    private final CountDownLatch latch;

    ScheduleCollector(ScheduleRequest request, ConcurrentLinkedQueue<WeeklySchedule> schedules, CountDownLatch latch) {
        this.request = request;
        this.schedules = schedules;
        this.latch = latch;
    }

    @Override
    public void onScheduleReceived(WeeklySchedule schedule) {
        if (schedule != null && !schedule.isEmpty()) {
            schedules.add(schedule);
        }
        latch.countDown();
    }

    @Override
    public String toString() {
        return "schedules of " + request + ", " + latch.getCount() + " to come";
    }
}
