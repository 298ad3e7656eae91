package feature.dividends;

/**
 * The dividends of one underlying: the schedule that comes from the data feed (auto), the one the
 * user entered (manual), and which of the two the models use.
 */
public class DividendPackage {
    private DividendSchedule m_autoSchedule = new DividendSchedule( null);
    private DividendSchedule m_manualSchedule = new DividendSchedule( null);
    private boolean m_manual;

    public DividendSchedule getAutoSchedule() {
        return m_autoSchedule;
    }

    public DividendSchedule getManualSchedule() {
        return m_manualSchedule;
    }

    void setSchedule( DividendSchedule schedule, boolean manual) {
        if (manual) {
            m_manualSchedule = schedule;
        } else {
            m_autoSchedule = schedule;
        }
    }

    /** True when the models use the manual schedule. */
    public boolean isManual() {
        return m_manual;
    }

    void setManual( boolean manual) {
        m_manual = manual;
    }

    /** The schedule the models use. */
    public DividendSchedule getSchedule() {
        return m_manual ? m_manualSchedule : m_autoSchedule;
    }
}
