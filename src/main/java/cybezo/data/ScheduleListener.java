package cybezo.data;

/**
 * Hears the liquid hours schedule of a chart's data: each schedule received, and the end of the
 * subscription.
 */
public interface ScheduleListener {

    void onDataReceived(LiquidHoursSchedule schedule);

    void onStop();
}
