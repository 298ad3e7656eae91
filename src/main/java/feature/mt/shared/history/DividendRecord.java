package feature.mt.shared.history;

/**
 * One dividend of a contract's history: the amount paid, its currency and its date.
 */
public class DividendRecord {
  private final double amount;
  private final String currency;
  private final String date;

  public DividendRecord(double amount, String currency, String date) {
    this.amount = amount;
    this.currency = currency;
    this.date = date;
  }

  public double getAmount() {
    return amount;
  }

  public String getCurrency() {
    return currency;
  }

  public String getDate() {
    return date;
  }
}
