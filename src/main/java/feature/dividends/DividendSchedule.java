package feature.dividends;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The dividend payments of one underlying, in ex-date order.
 */
public class DividendSchedule {
    private final List<DividendPayment> m_payments;

    public DividendSchedule( List<DividendPayment> payments) {
        List<DividendPayment> sorted = new ArrayList<DividendPayment>();
        if (payments != null) {
            sorted.addAll( payments);
        }
        Collections.sort( sorted);
        m_payments = Collections.unmodifiableList( sorted);
    }

    public List<DividendPayment> getPayments() {
        return m_payments;
    }

    public boolean isEmpty() {
        return m_payments.isEmpty();
    }

    @Override
    public String toString() {
        return m_payments.toString();
    }
}
