package feature.mt.shared.history;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The kinds that a contract adjustment's dividend comes in: how it is paid and what it is paid
 * in.
 */
public final class Adjustment {

  /** A dividend paid on schedule, or a special one. */
  public enum DividendPaymentType {
    REGULAR, SPECIAL
  }

  /** What a dividend is paid in; NONE when the data names nothing. */
  public enum DividendDistributionType {
    NONE(TagType.NONE), CASH(TagType.DIVIDEND);

    private final TagDescription tag;

    DividendDistributionType(TagDescription tag) {
      this.tag = tag;
    }

    public TagDescription tag() {
      return tag;
    }
  }

  private Adjustment() {
  }
}
