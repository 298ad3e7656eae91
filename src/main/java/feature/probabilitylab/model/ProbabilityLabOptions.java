package feature.probabilitylab.model;

import optionmodel.SmartExpiry;

/**
 * The choices made in a lab's tab: the exchange and expiry of the options, the number of legs,
 * whether ratio and roll legs are used, and whether the held positions counted are those of the chosen
 * expiry or those expiring before it.
 */
public class ProbabilityLabOptions {
    private String exchange;
    private SmartExpiry expiry;
    private LegCount legCount = LegCount.ONE;
    private boolean ratio;
    private boolean roll;
    private boolean expiryMatch;
    private boolean beforeExpiry;

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public SmartExpiry getExpiry() {
        return expiry;
    }

    public void setExpiry(SmartExpiry expiry) {
        this.expiry = expiry;
    }

    public LegCount getLegCount() {
        return legCount;
    }

    public void setLegCount(LegCount legCount) {
        this.legCount = legCount;
    }

    public boolean isRatio() {
        return ratio;
    }

    public void setRatio(boolean ratio) {
        this.ratio = ratio;
    }

    public boolean isRoll() {
        return roll;
    }

    public void setRoll(boolean roll) {
        this.roll = roll;
    }

    public boolean isExpiryMatch() {
        return expiryMatch;
    }

    public void setExpiryMatch(boolean expiryMatch) {
        this.expiryMatch = expiryMatch;
    }

    public boolean isBeforeExpiry() {
        return beforeExpiry;
    }

    public void setBeforeExpiry(boolean beforeExpiry) {
        this.beforeExpiry = beforeExpiry;
    }

    /** The options panel's first box starts as the expiry match option stands. */
    public boolean isPrimarySelected() {
        return expiryMatch;
    }

    /** Its second box starts as the before-expiry option stands. */
    public boolean isSecondarySelected() {
        return beforeExpiry;
    }
}
