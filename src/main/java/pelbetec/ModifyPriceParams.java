package pelbetec;

import java.io.Serializable;

/**
 * The parameters of a price modification: either a move of the limit price by an offset, or a
 * static price set from a reference quote plus an offset.
 */
public class ModifyPriceParams implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean m_static;
    private ModifyPriceType m_priceType = ModifyPriceType.MOVE_UP;
    private double m_offset = 1;
    private ModifyPriceOffsetType m_offsetType = ModifyPriceOffsetType.TICKS;
    private ModifyPriceType m_staticPriceType = ModifyPriceType.PRIMARY_QUOTE;
    private double m_staticOffset;
    private ModifyPriceOffsetType m_staticOffsetType = ModifyPriceOffsetType.TICKS;

    /** True for a static price, false for a move of the limit price. */
    public boolean isStaticOffset() {
        return m_static;
    }

    public void setStaticOffset(boolean isStatic) {
        m_static = isStatic;
    }

    public ModifyPriceType getPriceType() {
        return m_priceType;
    }

    public void setPriceType(ModifyPriceType priceType) {
        m_priceType = priceType;
    }

    public double getOffset() {
        return m_offset;
    }

    public void setOffset(double offset) {
        m_offset = offset;
    }

    public ModifyPriceOffsetType getOffsetType() {
        return m_offsetType;
    }

    public void setOffsetType(ModifyPriceOffsetType offsetType) {
        m_offsetType = offsetType;
    }

    public ModifyPriceType getStaticPriceType() {
        return m_staticPriceType;
    }

    public void setStaticPriceType(ModifyPriceType staticPriceType) {
        m_staticPriceType = staticPriceType;
    }

    public double getStaticOffset() {
        return m_staticOffset;
    }

    public void setStaticOffset(double staticOffset) {
        m_staticOffset = staticOffset;
    }

    public ModifyPriceOffsetType getStaticOffsetType() {
        return m_staticOffsetType;
    }

    public void setStaticOffsetType(ModifyPriceOffsetType staticOffsetType) {
        m_staticOffsetType = staticOffsetType;
    }
}
