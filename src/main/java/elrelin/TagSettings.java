/*
 * Per-tag settings: four text fields that default to Log.EMPTY, and five TagValue holders for
 * price, bid, ask, last and volume. Each holder is built with this object as owner, so every
 * holder reports the same comment that setComment stores.
 */
package elrelin;

import trader.common.tag.TagType;

public class TagSettings {

    private static final String TRUE_FLAG = "T";
    private final TagValue priceValue = new TagValue(this, TagType.PRICE, true, null);
    private String enabledFlag = jutils.Log.EMPTY;
    private String currencyCode = jutils.Log.EMPTY;
    private String label = jutils.Log.EMPTY;
    private String comment = jutils.Log.EMPTY;
    private final TagValue bidValue = new TagValue(this, TagType.BID, true, null);
    private final TagValue askValue = new TagValue(this, TagType.ASK, true, null);
    private final TagValue lastValue = new TagValue(this, TagType.LAST, true, null);
    /**
     * Volume is the only holder created as not convertible.
     */
    private final TagValue volumeValue = new TagValue(this, TagType.VOLUME, false, null);

    public TagValue getPriceValue() {
        return priceValue;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    /**
     * True only for the flag T in either case; TRUE or an empty flag give false.
     */
    public boolean isEnabled() {
        return TRUE_FLAG.equalsIgnoreCase(enabledFlag);
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getLabel() {
        return label;
    }

    public String getComment() {
        return comment;
    }

    public TagValue getBidValue() {
        return bidValue;
    }

    public TagValue getAskValue() {
        return askValue;
    }

    public TagValue getLastValue() {
        return lastValue;
    }

    public TagValue getVolumeValue() {
        return volumeValue;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Package-level read of comment, so TagValue can report it without a public accessor.
     */
    static String commentOf(TagSettings tagSettings) {
        return tagSettings.comment;
    }
}
