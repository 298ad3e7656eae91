package feature.dividends;

/**
 * The dividend manager's entry for one underlying: its package, and when it last changed.
 */
public class DividendPackageInfo {
    private final DividendPackage m_package = new DividendPackage();
    private long m_updated;

    public DividendPackage getPackage() {
        return m_package;
    }

    /** The time (ms) of the package's last change, 0 before any. */
    public long getUpdated() {
        return m_updated;
    }

    void touch() {
        m_updated = System.currentTimeMillis();
    }
}
