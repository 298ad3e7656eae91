package elrelin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import trader.common.tag.Tag;

/**
 * A bond's security definition, as the bond columns show it: beside the definition's own values
 * (its note among them), the flag its rows show, the style span its description starts with, and
 * the extra field (such as the tax state) that a definition may carry. An instrument that is no
 * bond, or whose bond details have not come, has an empty one.
 */
public class BondSecurity extends BatchDefinition {

    private volatile boolean flagged;
    private volatile String styleSpan = "";
    private volatile String extra = "";
    /** The coupon rate in percent; Double.MAX_VALUE until the definition gives one. */
    private volatile double coupon = Double.MAX_VALUE;
    /** The face value of one bond; Double.MAX_VALUE until the definition gives one. */
    private volatile double faceValue = Double.MAX_VALUE;
    /** Whether the bond's symbol is not known, so it is described by its coupon. */
    private volatile boolean unknownSymbol;
    /** The definition's fifth label: the further detail that the product detail names. */
    private volatile String label5 = "";
    private volatile FixedData.MaturityType maturityType;
    /** Whether the bond's maturity is the longest its kind allows (it has no fixed end). */
    private volatile boolean maxValue;
    private volatile String alias = "";
    private volatile int riskLevel;
    /** The definition's further values, such as the maturity note, under their tags. */
    private final Map<Tag, String> tagValues = new ConcurrentHashMap<Tag, String>();

    /** Whether the bond's rows show its flag. */
    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    /** The HTML span that the styled part of the bond's description opens with. */
    public String getStyleSpan() {
        return styleSpan;
    }

    public void setStyleSpan(String styleSpan) {
        this.styleSpan = styleSpan == null ? "" : styleSpan;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra == null ? "" : extra;
    }

    public double getCoupon() {
        return coupon;
    }

    public void setCoupon(double coupon) {
        this.coupon = coupon;
    }

    public double getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(double faceValue) {
        this.faceValue = faceValue;
    }

    public boolean isUnknownSymbol() {
        return unknownSymbol;
    }

    public void setUnknownSymbol(boolean unknownSymbol) {
        this.unknownSymbol = unknownSymbol;
    }

    public String getLabel5() {
        return label5;
    }

    public void setLabel5(String label5) {
        this.label5 = label5 == null ? "" : label5;
    }

    /** How the bond matures; null when the definition names no maturity type. */
    public FixedData.MaturityType getMaturityType() {
        return maturityType;
    }

    public void setMaturityType(FixedData.MaturityType maturityType) {
        this.maturityType = maturityType;
    }

    public boolean hasMaxValue() {
        return maxValue;
    }

    public void setMaxValue(boolean maxValue) {
        this.maxValue = maxValue;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias == null ? "" : alias;
    }

    /** The bond's risk level; 0 when the definition gives none. */
    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }

    /** The definition's value under the tag; null when it has none. */
    public String getTagValue(Tag tag) {
        return tagValues.get(tag);
    }

    public void setTagValue(Tag tag, String value) {
        if (value == null) {
            tagValues.remove(tag);
        } else {
            tagValues.put(tag, value);
        }
    }

    /** The bond's primary and secondary values as a simulation set them; null when unset. */
    private volatile String primaryValue;
    private volatile String secondaryValue;

    public void setPrimaryValue(String primaryValue) {
        this.primaryValue = primaryValue;
    }

    public void setSecondaryValue(String secondaryValue) {
        this.secondaryValue = secondaryValue;
    }
}
