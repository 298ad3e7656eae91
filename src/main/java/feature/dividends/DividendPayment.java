package feature.dividends;

import java.util.Date;
import java.util.Objects;

import optionmodel.Expiry;

/**
 * A dividend payment of a schedule. Payments sort by their ex-date, then amount, and are equal when
 * amount, dates, currency and type are.
 */
public class DividendPayment extends Dividend implements Comparable<DividendPayment> {
    private final String m_currency;

    public DividendPayment( double amount, Expiry exDate, Expiry recordDate, Expiry paymentDate, String currency, boolean special) {
        super( amount, exDate, recordDate, paymentDate, special);
        m_currency = currency;
    }

    /** The ex-date, the day the payment leaves the price; null when it has none. */
    public Date getDate() {
        return getExDate() == null ? null : getExDate().getDate();
    }

    public DividendPayment copy() {
        return new DividendPayment( getAmount(), getExDate(), getRecordDate(), getPaymentDate(), m_currency, isAlternateType());
    }

    @Override
    public int compareTo( DividendPayment other) {
        Expiry mine = getExDate();
        Expiry theirs = other.getExDate();
        int byDate = mine == null || theirs == null
                ? (mine == theirs ? 0 : (mine == null ? 1 : -1))
                : mine.compareTo( theirs);
        return byDate != 0 ? byDate : Double.compare( getAmount(), other.getAmount());
    }

    @Override
    public boolean equals( Object o) {
        if (!(o instanceof DividendPayment)) {
            return false;
        }
        DividendPayment other = (DividendPayment) o;
        return Double.compare( getAmount(), other.getAmount()) == 0
                && Objects.equals( getExDate(), other.getExDate())
                && Objects.equals( getRecordDate(), other.getRecordDate())
                && Objects.equals( getPaymentDate(), other.getPaymentDate())
                && Objects.equals( m_currency, other.m_currency)
                && isAlternateType() == other.isAlternateType();
    }

    @Override
    public int hashCode() {
        return Objects.hash( getAmount(), getExDate(), m_currency);
    }

    @Override
    public String toString() {
        return getAmount() + " on " + (getExDate() == null ? "-" : getExDate().format())
                + (m_currency == null ? "" : " " + m_currency) + (isAlternateType() ? " (special)" : "");
    }
}
