package feature.dividends;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dividend schedules of the session's underlyings, by contract id: the auto schedule that the
 * reference data sends, the manual one the user entered, and which of the two each underlying's
 * models use. One instance for the session (ClientApp.getDividendManager).
 */
public class DividendManager {
    private final Map<Integer, DividendPackageInfo> m_packages = new HashMap<Integer, DividendPackageInfo>();
    private final Map<DividendScheduleKey, DividendScheduleInfo> m_schedules = new HashMap<DividendScheduleKey, DividendScheduleInfo>();

    /**
     * Takes a schedule of the underlying and makes its kind (manual or auto) the one in use. Null
     * payments switch the kind only and keep the schedule last stored for it.
     *
     * @return the schedule now stored for that kind
     */
    public synchronized DividendSchedule setSchedule( int conid, List<DividendPayment> payments, boolean manual) {
        DividendPackageInfo info = packageInfo( conid);
        DividendScheduleKey key = new DividendScheduleKey( conid, manual);
        if (payments != null) {
            DividendSchedule schedule = new DividendSchedule( payments);
            info.getPackage().setSchedule( schedule, manual);
            m_schedules.put( key, new DividendScheduleInfo( schedule));
        }
        info.getPackage().setManual( manual);
        info.touch();
        return manual ? info.getPackage().getManualSchedule() : info.getPackage().getAutoSchedule();
    }

    /** Makes the underlying's manual or auto schedule the one in use. */
    public synchronized void setManual( int conid, boolean manual) {
        DividendPackageInfo info = packageInfo( conid);
        info.getPackage().setManual( manual);
        info.touch();
    }

    /** True while some underlying's models use a manual schedule. */
    public synchronized boolean hasManual() {
        for (DividendPackageInfo info : m_packages.values()) {
            if (info.getPackage().isManual()) {
                return true;
            }
        }
        return false;
    }

    /** A copy of the packages by contract id. */
    public synchronized HashMap<Integer, DividendPackageInfo> getPackages() {
        return new HashMap<Integer, DividendPackageInfo>( m_packages);
    }

    /** A copy of the stored schedules by key. */
    public synchronized Map<DividendScheduleKey, DividendScheduleInfo> getSchedules() {
        return new HashMap<DividendScheduleKey, DividendScheduleInfo>( m_schedules);
    }

    private DividendPackageInfo packageInfo( int conid) {
        DividendPackageInfo info = m_packages.get( conid);
        if (info == null) {
            info = new DividendPackageInfo();
            m_packages.put( conid, info);
        }
        return info;
    }

    /** True when the schedule in use for the contract lists payments. */
    public synchronized boolean hasDividends( jclient.Instrument2 contract) {
        DividendSchedule schedule = contract == null ? null : scheduleOf( contract.getConid());
        return schedule != null && !schedule.isEmpty();
    }

    /** Hands the schedule in use for the contract (null when none was stored) to the callback. */
    public void queryDividends( jclient.Instrument2 contract, jutils.async.Callback<DividendSchedule> callback) {
        DividendSchedule schedule;
        synchronized (this) {
            schedule = scheduleOf( contract.getConid());
        }
        callback.execute( schedule);
    }

    private DividendSchedule scheduleOf( int conid) {
        DividendPackageInfo info = m_packages.get( conid);
        return info == null ? null : info.getPackage().getSchedule();
    }

    /** The schedule in use for the contract; null when none was stored. */
    public synchronized DividendSchedule getSchedule( int conid) {
        return scheduleOf( conid);
    }

    /** The schedule in use for the contract, to add payments to; null when none was stored. */
    public synchronized DerivedSchedule findSchedule( jclient.Instrument2 contract) {
        DividendPackageInfo info = m_packages.get( contract.getConid());
        DividendSchedule schedule = info == null ? null : info.getPackage().getSchedule();
        return schedule == null ? null : new DerivedSchedule( this, contract.getConid(), info.getPackage().isManual(), schedule.getPayments());
    }

    /** Asks for the contract's dividends: the callback gets the schedule in use, as queryDividends does. */
    public void request( jclient.Instrument2 contract, jutils.async.Callback<DividendSchedule> callback) {
        queryDividends( contract, callback);
    }

    /**
     * As setSchedule by conid, for the reference data's contract: the schedule now stored for that
     * kind with its payments, or null when none is.
     */
    public UnderlyingSchedule setSchedule( com.ib.jolt.ref.contract.ContractID contract, java.util.Vector<DividendPayment> payments, boolean manual) {
        DividendSchedule schedule = setSchedule( contract.getConid(), payments, manual);
        return schedule == null ? null : new UnderlyingSchedule( contract, schedule, new java.util.Vector<DividendPayment>( schedule.getPayments()));
    }

    public void setManual( com.ib.jolt.ref.contract.ContractID contract, boolean manual) {
        setManual( contract.getConid(), manual);
    }
}
