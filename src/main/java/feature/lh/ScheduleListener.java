package feature.lh;

/**
 * Told when the weekly schedule of a contract arrives; null or empty when it has none.
 */
public interface ScheduleListener {

    void onScheduleReceived(WeeklySchedule schedule);
}
