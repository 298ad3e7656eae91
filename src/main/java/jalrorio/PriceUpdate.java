package jalrorio;

/**
 * The kind of price that the combo center asked for, named in the failure messages.
 */
class PriceUpdate {
  private final String type;

  PriceUpdate(String type) {
    this.type = type;
  }

  @Override
  public String toString() {
    return type;
  }
}
