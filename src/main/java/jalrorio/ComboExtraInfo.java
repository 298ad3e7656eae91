package jalrorio;

/**
 * The amount and details that come with a combo and that its description shows after the legs.
 */
public class ComboExtraInfo {

  private final double amount;
  private final String details;

  public ComboExtraInfo(double amount, String details) {
    this.amount = amount;
    this.details = details;
  }

  public double getAmount() {
    return amount;
  }

  public String getDetails() {
    return details;
  }
}
