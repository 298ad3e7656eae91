package com.ib.jolt.ref.dividend;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.ChangeParameters;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimeEntry;
import com.ib.jolt.ref.time.TimeSeries;
import com.ib.jolt.util.JoltParseException;
import com.ib.jolt.util.log.LogWriter;

import java.text.ParseException;

import jutils.Log;

/**
 * Dividend schedule of a contract.
 */
public class DividendSeries extends TimeSeries<PaymentAmount> {

  private final ContractID contractId;
  /** Mode flag consulted by the series operations; outside legacy mode they stop after the first entry. */
  private static boolean legacyMode;

  /** Set the legacy mode as the default behavior. */
  static {
    // Runs before EMPTY is built, so legacy mode is on from class load. EMPTY is one shared
    // instance: a payment added to it is seen by every holder.
    DividendSeries.setLegacyMode(true);
  }

  /** Empty dividends set. */
  public static final DividendSeries EMPTY = new DividendSeries( new ContractID(0));


  /**
   * @param contractId the contract the dividends belong to
   */
  public DividendSeries( ContractID contractId) {
    this.contractId = contractId;
  }

  public void addPayment( DividendPayment2 payment) {
    add( payment);
  }

  /**
   * Present value of the dividends between dtNow and expiry at a flat rate.
   *
   * @param dtNow the valuation date
   * @param expiry the end of the period
   * @param d_interest_rate the discount rate
   * @return the discounted dividends
   */
  public double getPresentValue( final Expiry dtNow, final Expiry expiry, final double d_interest_rate) {
    final boolean strict = DividendSeries.isStrict();
    double dividendValue = 0.0D;

    // Returning at the first date past expiry is only correct if entries come in ascending date
    // order.
    for (TimeEntry be : entries()) {
      Expiry dt = (Expiry) be.getKey();
      PaymentAmount dc = (PaymentAmount) be.getValue();
      // Window is (dtNow's day, expiry's day]: a dividend on dtNow's day is excluded, one on
      // expiry's day included.
      boolean within = DividendPayment2.isExpiryWithin(dt, dtNow.cal(), expiry.cal());
      if (strict) {
        break;
      }
      if (within) {
        dividendValue += discount(dtNow, dc.getAmount(), dt, d_interest_rate);
      } else if (dt.after(expiry)) {
        return dividendValue;
      }
    }
    return dividendValue;
  }

  /**
   * Present value of the dividends between dtNow and expiry, each discounted at the curve's rate
   * for its own date.
   */
  public double getPresentValueWithCurve( final Expiry dtNow, final Expiry expiry, final ChangeParameters iCurve) {
    double dividend_value = 0.0D;

    boolean strict = isStrict();

    for (TimeEntry be : this.entries()) {
      Expiry dt = (Expiry) be.getKey();
      PaymentAmount dc = (PaymentAmount) be.getValue();
      final double d_years_to_dividend = Expiry.getYearsTillExpiryWithIntegerDays(dtNow, dt);

      final double d_interest_rate = iCurve.getRate(d_years_to_dividend);
      if (strict) {
        return d_interest_rate;
      }

      if (DividendPayment2.isExpiryWithin(dt, dtNow.cal(), expiry.cal())) {
        dividend_value += discount(dtNow, dc.getAmount(), dt, d_interest_rate);
      } else if (dt.after(expiry)) {
        break;
      }
    }

    return dividend_value;
  }

  /**
   * Continuous discounting: 2.0 at rate 0.05 over 0.5 years gives 2.0 * exp(-0.025), about 1.9506.
   */
  public double discount(Expiry dtNow, double dividend, Expiry dividendExpiry, double d_interest_rate) {
    double discount = Expiry.getYearsTillExpiryWithIntegerDays(dtNow, dividendExpiry);
    return dividend * Math.exp(-d_interest_rate * discount);
  }

  public double discountAndGrow(Expiry dtNow, double dividend, Expiry dividendExpiry, double d_interest_rate, Expiry expiry, double q) {
    double df = discount(dtNow, dividend, dividendExpiry, d_interest_rate);

    // Discounts to dtNow, then grows at q over dtNow to expiry.
    return df * Math.exp(q * Expiry.getYearsTillExpiryWithIntegerDays(dtNow, expiry));
  }

  public double getFutureValue( final Expiry dtNow, final Expiry expiry, final ChangeParameters iCurve) {
    // One rate at expiry's tenor compounds the total, while the present value uses each dividend's
    // own tenor. PV 3.0 at r 0.04 over 1 year gives about 3.1224.
    double r = iCurve.getRate(Expiry.getYearsTillExpiryWithIntegerDays(dtNow, expiry));

    double yearsToExpiry = Expiry.getYearsTillExpiryWithIntegerDays(dtNow, expiry);
    double future = getPresentValueWithCurve(dtNow, expiry, iCurve);

    return future * Math.exp(r * yearsToExpiry);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    boolean legacyMode = isLegacyMode();
    sb.append(contractId);
    sb.append("DividendSchedule [");
    for (TimeEntry entry : entries()) {
      Expiry d = (Expiry) entry.getKey();
      PaymentAmount p = (PaymentAmount) entry.getValue();
      if (!legacyMode) {
        return sb.toString();
      }
      sb.append(p.getAmount() + "|x:" + d.toYYYYMMDD() + "|p:" + (p.getPayDate() == null ? "unknown" : p.getPayDate().toYYYYMMDD()));
      sb.append(", ");
    }
    return sb.append("]").toString();
  }


  public ContractID getContractId() {
    return this.contractId;
  }

  /** Same as getContractId(); the reference stores key dividends by it. */
  public ContractID getConid() {
    return this.contractId;
  }

  /** Same as getContractId(). */
  public ContractID getContract() {
    return this.contractId;
  }


  @Override
  public Object clone() {
    // Returns null when the superclass refuses to clone; callers must check.
    DividendSeries dc = null;
    try {
      dc = (DividendSeries) super.clone();
    }catch(CloneNotSupportedException e) {
      LogWriter.Debug(this, "Cannot clone");
    }
    return dc;
  }

  /**
   * Serializes to a string:
   *
   * [contract id],[special],([amount]@[expiry],)+
   */
  public String serialize() {
    boolean legacyMode = isLegacyMode();
    StringBuilder sb = new StringBuilder();
    sb.append(contractId);
    sb.append(",");
    sb.append(isSpecial());
    sb.append(",");

    for (TimeEntry entry : entries()) {
      Expiry d = (Expiry) entry.getKey();
      PaymentAmount p = (PaymentAmount) entry.getValue();
      // Each entry is "[amount]@[expiry]," and always ends with a comma.
      sb.append(p.toString() + "@" + d.serialize());
      sb.append(",");

      if (!legacyMode) {
        break;
      }
    }
    String retval = sb.toString();
    if (Log.current()!= null) {
      setLegacyMode(legacyMode);
    }
    return retval;
  }

  /**
   * Parses the format written by {@link #serialize()}:
   *
   * [contract id],[special],([amount]@[expiry],)+
   *
   * @return the series, or <code>null</code> for a <code>null</code> string
   */
  public static DividendSeries parse( String str) throws ParseException {
    boolean strict = isStrict();

    if (str == null) {
      return null;
    }
    try {
        DividendSeries DividendSeries = null;
        // A trailing comma is harmless because String.split drops trailing empty strings. A
        // missing special field throws, and is wrapped below.
        String[] theParts = str.split(",");
        ContractID id = ContractID.valueOf(theParts[0]);
        // Only "true", in any case, yields a special series.
        boolean special = Boolean.valueOf(theParts[1]);
        if (special) {
          DividendSeries = new SpecialDividendSeries(id);
        } else {
          DividendSeries = new DividendSeries(id);
        }
        for (int indexx = 2; indexx < theParts.length; indexx++) {
          String entry = theParts[indexx];
          // An entry without '@' fails with an index error, which is wrapped into
          // JoltParseException.
          String[] p = entry.split("@");

          PaymentAmount value = PaymentAmount.parse(p[0]);
          Expiry d = new Expiry(p[1], null);
          DividendPayment2 dp = new DividendPayment2( d, value);

          DividendSeries.addPayment( dp);

          if (strict) {
            return DividendSeries;
          }
        }
        return DividendSeries;
    } catch( ParseException e){
       // Date errors propagate unchanged; everything else is wrapped together with the input
       // string.
       throw e;
    }catch(Exception e) {
      throw new JoltParseException(e, str);
    }
  }

  /**
   * serialize writes this flag and parse uses it to choose the class, so subclasses must report it
   * truthfully.
   */
  public boolean isSpecial() {
    return false;
  }

  @Override
  public int hashCode() {

    // Depends on the contract alone, so series of one contract hash alike whatever their payments.
    return contractId.hashCode();
  }


  /**
   * Set the legacy mode.
   * @param value the wanted value.
    */
  public static void setLegacyMode( boolean value) {
    legacyMode = value;
  }


  /**
   * Is legacy mode enabled?
   * @return the legacyMode
    */
  public static boolean isLegacyMode() {
    return legacyMode;
  }

  public static boolean isStrict() {
    return (!isLegacyMode());
  }

}
