package feature.dividends;

import trader.common.tag.Tag;
import trader.common.tag.TagType;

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

    /**
     * The dividends paid in a period: the sum of the amounts whose ex date falls after the start
     * (on it too when includeStart) and before the end (on it too when includeEnd). Dates are
     * compared by day.
     */
    public double computeYield( java.util.Calendar start, java.util.Calendar end, boolean includeStart, boolean includeEnd) {
        if (start == null || end == null) {
            return Double.MAX_VALUE;
        }
        long from = dayOf( start.getTime());
        long to = dayOf( end.getTime());
        double sum = 0;
        for (DividendPayment payment : m_payments) {
            if (payment.getDate() == null) {
                continue;
            }
            long day = dayOf( payment.getDate());
            boolean afterStart = includeStart ? day >= from : day > from;
            boolean beforeEnd = includeEnd ? day <= to : day < to;
            if (afterStart && beforeEnd) {
                sum += payment.getAmount();
            }
        }
        return sum;
    }

    private static long dayOf( java.util.Date date) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime( date);
        return cal.get( java.util.Calendar.YEAR) * 1000L + cal.get( java.util.Calendar.DAY_OF_YEAR);
    }

    @Override
    public String toString() {
        return m_payments.toString();
    }

    /**
     * The dividends as an html table: a row each (ex date, amount), then the payments a year and
     * the total and trailing total when known; amounts carry the currency when one is given.
     */
    public static String toHtml( List<DividendPayment> payments, int frequency, Double total, Double trailingTotal, String currency) {
        String suffix = currency != null ? " " + currency : "";
        StringBuilder html = new StringBuilder( "<table>");
        for (DividendPayment payment : payments) {
            html.append( "<tr><td>").append( payment.getExDate()).append( "</td><td>").append( payment.getAmount()).append( suffix).append( "</td></tr>");
        }
        html.append( "<tr><td>").append( new Tag( "Frequency").getText()).append( "</td><td>").append( frequency).append( "</td></tr>");
        if (total != null) {
            html.append( "<tr><td>").append( TagType.TOTAL.getText()).append( "</td><td>").append( total).append( suffix).append( "</td></tr>");
        }
        if (trailingTotal != null) {
            html.append( "<tr><td>").append( new Tag( "Trailing_Total").getText()).append( "</td><td>").append( trailingTotal).append( suffix).append( "</td></tr>");
        }
        return html.append( "</table>").toString();
    }
}
