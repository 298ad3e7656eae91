package feature.dividends;

import optionmodel.Expiry;

/**
 * One dividend of a contract as the dividend table edits it: its amount, its ex, record and
 * payment dates, and whether it is of the alternate type (a special dividend) rather than the
 * default (regular) one.
 */
public class Dividend {
    private final double m_amount;
    private Expiry m_exDate;
    private Expiry m_recordDate;
    private Expiry m_paymentDate;
    private boolean m_alternateType;

    public Dividend( double amount, Expiry exDate, Expiry recordDate, Expiry paymentDate, boolean alternateType) {
        m_amount = amount;
        m_exDate = exDate;
        m_recordDate = recordDate;
        m_paymentDate = paymentDate;
        m_alternateType = alternateType;
    }

    public double getAmount() {
        return m_amount;
    }

    public Expiry getExDate() {
        return m_exDate;
    }

    public void setExDate( Expiry exDate) {
        m_exDate = exDate;
    }

    public Expiry getRecordDate() {
        return m_recordDate;
    }

    public void setRecordDate( Expiry recordDate) {
        m_recordDate = recordDate;
    }

    public Expiry getPaymentDate() {
        return m_paymentDate;
    }

    public void setPaymentDate( Expiry paymentDate) {
        m_paymentDate = paymentDate;
    }

    public boolean isAlternateType() {
        return m_alternateType;
    }

    public void setAlternateType( boolean alternateType) {
        m_alternateType = alternateType;
    }
}
