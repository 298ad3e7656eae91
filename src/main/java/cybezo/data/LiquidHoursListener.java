package cybezo.data;

/**
 * Listens to the liquid hours of a contract set: told when a request starts, then given each
 * schedule that arrives.
 */
public interface LiquidHoursListener {

    /** A request for the schedule has started; the schedule so far may be empty. */
    void onLoading();

    void onUpdate(LiquidHoursSchedule schedule);
}
