package feature.dividends;

import java.util.ArrayList;
import java.util.List;

/**
 * The dividend schedule in use for an underlying, as its models derive their values from it:
 * payments added to it count once it is recalculated, which stores it as the schedule of its kind.
 */
public class DerivedSchedule {
    private final DividendManager m_manager;
    private final int m_conid;
    private final boolean m_manual;
    private final List<DividendPayment> m_payments;

    DerivedSchedule( DividendManager manager, int conid, boolean manual, List<DividendPayment> payments) {
        m_manager = manager;
        m_conid = conid;
        m_manual = manual;
        m_payments = new ArrayList<DividendPayment>( payments);
    }

    public void addPayment( DividendPayment payment) {
        m_payments.add( payment);
    }

    /** Stores the payments as the underlying's schedule of this kind, in ex-date order. */
    public void recalculate() {
        m_manager.setSchedule( m_conid, m_payments, m_manual);
    }
}
