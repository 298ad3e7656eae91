package feature.mt.shared.history;

import feature.mt.shared.history.Adjustment.DividendPaymentType;

/**
 * One adjustment of a contract's history: its date (yyyyMMdd), amount and currency, how a dividend
 * is paid, and a description.
 */
public class AdjustmentRecord {
  private final String date;
  private final String amount;
  private final String currency;
  private final DividendPaymentType paymentType;
  private final String description;

  /**
   * The payment type is given by name; an unknown or empty name is a regular payment.
   */
  public AdjustmentRecord(String date, String amount, String currency, String paymentType, String description) {
    this.date = date;
    this.amount = amount;
    this.currency = currency;
    this.paymentType = DividendPaymentType.SPECIAL.name().equalsIgnoreCase(paymentType)
      ? DividendPaymentType.SPECIAL
      : DividendPaymentType.REGULAR;
    this.description = description;
  }

  public String getDate() {
    return date;
  }

  public String getAmount() {
    return amount;
  }

  public String getCurrency() {
    return currency;
  }

  public DividendPaymentType getPaymentType() {
    return paymentType;
  }

  public String getDescription() {
    return description;
  }

  @Override
  public String toString() {
    return date + " " + amount + " " + currency + " " + paymentType + " " + description;
  }
}
