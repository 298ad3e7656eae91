package feature.volatilitylab.hmdsquery;

/**
 * One value of a deep-book result: the market data field it is the value of, the value, and the
 * time it was recorded at.
 */
public class DeepBookValue {
  private final Integer field;
  private final Double value;
  private final Long time;

  public DeepBookValue(Integer field, Double value, Long time) {
    this.field = field;
    this.value = value;
    this.time = time;
  }
}
