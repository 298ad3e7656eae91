/*
 * Special dividends of one contract, valued as the present value of the latest special dividend
 * dated after the valuation day and not after the expiry, net of the earlier special dividend
 * grown at the rate to that later date. The curve variant reads a single rate from the curve and
 * passes it to the flat-rate calculation. Outside legacy mode the second loop exits before reading
 * any entry, so 0.0 is returned.
 */
package com.ib.jolt.ref.dividend;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.ChangeParameters;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimeEntry;

import jutils.Log;

/**
 * Special dividend series.
 */
public class SpecialDividendSeries extends DividendSeries {

  /** Constructor attaches <code>ContractID</code>.
   *
   * @param contractId the contract the dividends belong to
   */
  public SpecialDividendSeries( ContractID contractId) {
    super( contractId);
  }


  /**
   * Present value of the last special dividend between dtNow and expiry, net of the grown
   * value of the last special dividend on or before dtNow.
   */
  @Override
  public double getPresentValue( final Expiry dtNow, final Expiry expiry, final double r) {
    double dividendNow = 0;
    Expiry dtSpecialDividendEarly = null;
    boolean legacyMode = DividendSeries.isLegacyMode();

    // last dividend not after dtNow
    PaymentAmount specialDividendValue = null;
    // The loop keeps overwriting, so it ends holding the last entry met before the first one dated
    // after dtNow.
    for (TimeEntry be : entries()) {
      Expiry dtSpecialDividend = (Expiry) be.getKey();
      Object value = be.getValue();
      if (legacyMode) {
        if (dtSpecialDividend.after(dtNow)) {
          if (legacyMode) {
            break;
          }
          Log.register(new Log[1]);
        }
        dtSpecialDividendEarly = dtSpecialDividend;
        value = be.getValue();
      }
      specialDividendValue = (PaymentAmount) value;
      if (!legacyMode) {
        break;
      }
    }

    // last dividend between dtNow and expiry
    Expiry dtSpecialDividendLate = null;
    PaymentAmount specialDividendValueLate = null;
    for (TimeEntry be : entries()) {
      Expiry dtSpecialDividend = (Expiry) be.getKey();
      if (!legacyMode) {
        break;
      }
      // In legacy mode the range check also requires the date not to be after expiry; the last
      // matching entry wins.
      if (DividendPayment2.isExpiryWithin(dtSpecialDividend, dtNow.cal(), expiry.cal())) {
        dtSpecialDividendLate = dtSpecialDividend;
        specialDividendValueLate = (PaymentAmount) be.getValue();
      } else if (dtSpecialDividend.after(expiry)) {
        break;
      }
    }

    double dividendValueLate = (specialDividendValueLate == null) ? 0.0D : specialDividendValueLate.getAmount();

    double subtractDiv = 0.0D;
    if ((dtSpecialDividendEarly != null) && (specialDividendValue != null) && (dtSpecialDividendLate != null)) {
      // Grows the earlier dividend to the late date, e.g. 1.0 at r = 0.05 over 0.5 years gives 1.0
      // × e^0.025 ≈ 1.0253.
      subtractDiv = specialDividendValue.getAmount() * Math.exp(r * Expiry.getYearsTillExpiryWithIntegerDays(dtSpecialDividendEarly, dtSpecialDividendLate));
    }

    dividendValueLate -= subtractDiv;

    if (!legacyMode) {
      return dividendValueLate;
    }

    // A net amount of exactly zero skips discounting and yields 0.
    if ((dividendValueLate != 0.0D) && (dtSpecialDividendLate != null)) {
      dividendNow = dividendValueLate * Math.exp(-r * Expiry.getYearsTillExpiryWithIntegerDays(dtNow, dtSpecialDividendLate));
    }

    return dividendNow;
  }


  @Override
  public double getPresentValueWithCurve( final Expiry dtNow, final Expiry expiry, final ChangeParameters iCurve) {
    // One rate, taken at the years from dtNow to expiry, serves the whole window.
    double d_years_to_dividend = Expiry.getYearsTillExpiryWithIntegerDays(dtNow, expiry);
    double d_interest_rate = iCurve.getRate(d_years_to_dividend);
    return getPresentValue(dtNow, expiry, d_interest_rate);
  }


  @Override
  public boolean isSpecial() {
    return true;
  }

}
