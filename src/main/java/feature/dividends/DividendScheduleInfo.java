package feature.dividends;

/**
 * The dividend manager's entry for one schedule: the schedule and when it arrived.
 */
public class DividendScheduleInfo {
    private final DividendSchedule m_schedule;
    private final long m_received;

    public DividendScheduleInfo( DividendSchedule schedule) {
        m_schedule = schedule;
        m_received = System.currentTimeMillis();
    }

    public DividendSchedule getSchedule() {
        return m_schedule;
    }

    /** The time (ms) the schedule arrived. */
    public long getReceived() {
        return m_received;
    }
}
