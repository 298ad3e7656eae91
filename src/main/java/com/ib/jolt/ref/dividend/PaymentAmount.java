package com.ib.jolt.ref.dividend;

import com.ib.jolt.ref.time.Expiry;

import java.text.ParseException;

/**
 * Amount and pay date of a dividend payment.
 */
public class PaymentAmount {

  private double amount;
  private Expiry payDate;


  public PaymentAmount( double amount, Expiry payDate) {
    this.amount = amount;
    this.payDate = payDate;
  }

  public double getAmount() {
    return this.amount;
  }

  public void setAmount(double extValue) {
    this.amount = extValue;
  }

  public Expiry getPayDate() {
    return this.payDate;
  }

  public void setPayDate(Expiry extValue) {
    this.payDate = extValue;
  }

  /** Encodes as [amount]&amp;[pay date], or [amount] alone. */
  @Override
  public String toString(){
    boolean strict = DividendSeries.isStrict();
    // Pay date is written only in legacy mode, e.g. "1.5&" followed by the serialized pay date.
    if (!strict && (payDate != null)) {
      return amount + "&" + payDate.serialize();
    }
    return Double.toString(amount);
  }

  /** Parses the format written by {@link #toString()}. */
  public static PaymentAmount parse( String str) throws ParseException {

    // Inverse of toString: "0.25" gives amount 0.25 with a null pay date. Parts after a second '&'
    // are ignored. A bad amount throws NumberFormatException, not ParseException.
    String[] divHalves = str.split("&");
    if (divHalves.length > 1) {
      double amount = Double.parseDouble(divHalves[0]);
      Expiry payDate = new Expiry(divHalves[1], null);
      return new PaymentAmount(amount, payDate);
    }

    // Parse without any separators
    double value = Double.parseDouble(str);
    return new PaymentAmount(value, null);

  }

}
