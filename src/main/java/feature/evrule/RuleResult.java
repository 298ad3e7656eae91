package feature.evrule;

import trader.common.tag.TagDescription;

/**
 * What the valuation rule of an instrument gives its position: a value, or the reason the
 * position is excluded from the portfolio's totals.
 */
public class RuleResult {

    private final double value;
    private final TagDescription reason;

    /** A position valued at the value. */
    public RuleResult(double value) {
        this.value = value;
        this.reason = null;
    }

    /** A position that the rule excludes, for the reason. */
    public RuleResult(TagDescription reason) {
        this.value = Double.MAX_VALUE;
        this.reason = reason;
    }

    public double getValue() {
        return value;
    }

    /** Null unless the position is excluded. */
    public TagDescription getReason() {
        return reason;
    }

    public boolean isExcluded() {
        return reason != null;
    }
}
