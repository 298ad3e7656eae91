package feature.dividends;

/**
 * Names one schedule of the dividend manager: the underlying's contract id and whether the schedule
 * is the manual or the auto one.
 */
public final class DividendScheduleKey implements Comparable<DividendScheduleKey> {
    private final int m_conid;
    private final boolean m_manual;

    public DividendScheduleKey( int conid, boolean manual) {
        m_conid = conid;
        m_manual = manual;
    }

    public int getConid() {
        return m_conid;
    }

    public boolean isManual() {
        return m_manual;
    }

    @Override
    public boolean equals( Object o) {
        if (!(o instanceof DividendScheduleKey)) {
            return false;
        }
        DividendScheduleKey other = (DividendScheduleKey) o;
        return m_conid == other.m_conid && m_manual == other.m_manual;
    }

    @Override
    public int hashCode() {
        return m_conid * 2 + (m_manual ? 1 : 0);
    }

    @Override
    public int compareTo( DividendScheduleKey other) {
        int byConid = Integer.compare( m_conid, other.m_conid);
        return byConid != 0 ? byConid : Boolean.compare( m_manual, other.m_manual);
    }

    @Override
    public String toString() {
        return "Conid=" + m_conid + " " + (m_manual ? "manual" : "auto");
    }
}
