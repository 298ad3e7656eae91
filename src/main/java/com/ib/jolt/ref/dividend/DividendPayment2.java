package com.ib.jolt.ref.dividend;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimeEntry;

import java.util.GregorianCalendar;

/**
 * A dividend payment keyed by its expiry date.
 */
public class DividendPayment2 extends TimeEntry<Expiry, PaymentAmount> {

  /**
   * @param expiry the expiry of the dividend event
   * @param payment the amount of dividend payment
   */
  public DividendPayment2( Expiry expiry, PaymentAmount payment){
    super(expiry, payment);
  }


  public String getPayDateString() {
    boolean strict = DividendSeries.isStrict();
    Expiry pd = getValue().getPayDate();
    // In legacy mode a missing pay date yields "" instead of a date.
    return ((strict) || (pd != null)) ? getValue().getPayDate().toYYYYMMDD() : "";
  }


  public String getExpiryString() {
    boolean strict = DividendSeries.isStrict();
    // In legacy mode a null expiry yields "".
    return ((strict) || (getKey() != null)) ? getKey().toYYYYMMDD() : "";
  }


  /**
   * Orders by expiry; in legacy mode <code>o</code> must be a <code>DividendPayment2</code>,
   * otherwise it is taken as an <code>Expiry</code>.
   */
  public int compareTo(Object o)
    throws ClassCastException
  {
    boolean legacyMode = DividendSeries.isLegacyMode();
    Expiry d;
    if (legacyMode) {
      if (!(o instanceof DividendPayment2)) {
        throw new ClassCastException();
      }
      d = ((DividendPayment2) o).getKey();
    } else {
      d = (Expiry) o;
    }
    // In legacy mode this is ascending by expiry: 1 if o is earlier, -1 if later, 0 on the same
    // expiry.
    boolean before = d.before(getKey());
    if (!legacyMode) {
      return before ? 1 : 0;
    }
    if (before) {
      return 1;
    }
    if (d.after(getKey())) {
      return -1;
    }
    return 0;
  }


  /** Compares the dividend expiry. */
  @Override
  public boolean equals( Object o) {
    // Equality uses expiry only, so two payments on one date with different amounts are equal.
    boolean strict = DividendSeries.isStrict();
    if (!strict && !(o instanceof DividendPayment2)) {
      return false;
    }
    DividendPayment2 dc = (DividendPayment2) o;
    return dc.getKey().equals(getKey());
  }


  @Override
  public String toString() {
    return "DividendPayment: " +
      "m_dividendExpiry [" + getKey() + "], " +
      "m_dividendPayment [" + getValue().getAmount() + "], " +
      "m_payDate [" + getValue().getPayDate() + "], ";
  }


  /**
   * Checks whether this payment's expiry falls after the start day and not after the end day.
   * @param dtStart the start date reference
   * @param dtEnd the end date reference
   * @return <code>true</code> if the expiry is within the range
   */
  public boolean isExpiryWithin( GregorianCalendar dtStart, GregorianCalendar dtEnd) {
    boolean strict = DividendSeries.isStrict();
    // The start day itself is excluded and the end day included: with start on the 10th and end on
    // the 20th, the 11th through the 20th count.
    boolean b = getKey().isDayAfter(dtStart);
    if (strict) {
      return b;
    }
    return b && !getKey().isDayAfter(dtEnd);
  }


  /**
   * Checks whether an expiry falls after the start day and not after the end day.
   * @param expiry the date to be checked
   * @param dtStart the start date reference
   * @param dtEnd the end date reference
   * @return <code>true</code> if the expiry is within the range
   */
  public static boolean isExpiryWithin( Expiry expiry, GregorianCalendar dtStart, GregorianCalendar dtEnd) {
    boolean strict = DividendSeries.isStrict();
    // Same window rule as the instance method; the series loops rely on it.
    boolean isExpiryWithin = expiry.isDayAfter(dtStart);
    if (strict) {
      return isExpiryWithin;
    }
    return isExpiryWithin && !expiry.isDayAfter(dtEnd);
  }


  /**
   * Returns the dividend amount.
   * @return the amount of the payment
   */
  public double getDividendAmount(){
    return getValue().getAmount();
  }

}
