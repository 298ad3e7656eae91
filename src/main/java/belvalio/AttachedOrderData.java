/*
 * Holds the settings for attached orders: an auto stop, a stop limit, a trailing amount, a profit
 * trigger, adjusted stop and stop-limit prices, an auto limit with its size, target and scale
 * attributes, and four reverse flags. Most price settings come as a group of PriceType, offset and
 * Unit; types start at NONE and offsets at Double.MAX_VALUE. Getters and setters pass values
 * straight through without checks. upgradeVersion raises an object whose m_version is below
 * VERSION by resetting certain fields, then records the new version.
 */
package belvalio;

import norrivio.Attributes;

import jclient.PriceType;

import pelbetec.AutoStop;
import pelbetec.order.SizeType;

import mivalia.DontObfuscate;

import trader.order.Unit;

public class AttachedOrderData implements DontObfuscate {
    /**
     * Current data version. upgradeVersion compares m_version against it and then writes it into
     * m_version.
     */
    private static final int VERSION = 2;
    /**
     * Version of the data this object holds. It starts at 0, so a fresh object counts as the
     * oldest version until upgradeVersion stamps it.
     */
    private int m_version = 0;

    /**
     * While this stays AutoStop.NONE, hasAutoStop reports false.
     */
    private AutoStop m_autoStop = AutoStop.NONE;
    private PriceType m_autoStopPrice = PriceType.NONE;
    /**
     * Each offset pairs with the Unit field beside it. upgradeVersion resets those units to
     * Unit.DEFAULT for old data but leaves the offsets as they are.
     */
    private double m_autoStopOffset = Double.MAX_VALUE;
    private Unit m_autoStopOffsetUnit = Unit.DEFAULT;
    
    private PriceType m_autoStopLmtPriceType = PriceType.NONE;
    private double m_autoStopLmtOffset = Double.MAX_VALUE;
    private Unit m_autoStopLmtOffsetUnit = Unit.DEFAULT;

    /**
     * Trailing amounts have no PriceType or Unit, and upgradeVersion never touches them.
     */
    private double m_autoTrailingAmt = Double.MAX_VALUE;

    private PriceType m_stopProfitTriggerPriceType = PriceType.NONE;
    private double m_stopProfitTriggerOffset = Double.MAX_VALUE;
    private Unit m_stopProfitTriggerOffsetUnit = Unit.DEFAULT;


    private PriceType m_adjustedStopPriceType = PriceType.NONE;
    private double m_adjustedStopPriceOffset = Double.MAX_VALUE;
    private Unit m_adjustedStopPriceOffsetUnit = Unit.DEFAULT;
    
    private PriceType m_adjustedStopLmtPriceType = PriceType.NONE;
    private double m_adjustedStopLmtPriceOffset = Double.MAX_VALUE;
    private Unit m_adjustedStopLmtPriceOffsetUnit = Unit.DEFAULT;

    private double m_adjustedTrailingAmt = Double.MAX_VALUE;

    private PriceType m_autoLmtPrice = PriceType.NONE;
    private double m_autoLmtOffset = Double.MAX_VALUE;
    private Unit m_autoLmtOffsetUnit = Unit.DEFAULT;

    /**
     * The size and its SizeType go together for the auto limit, and the size starts at 0.
     */
    private SizeType m_autoLmtSizeType = SizeType.DEFAULT;
    private int m_autoLmtSize = 0;
    
    /**
     * No setter replaces this instance. getTargetScaleAttributes hands out this same object, so
     * changes made through the returned reference are held here.
     */
    private Attributes m_targetScaleAttributes = new Attributes();
    
    /**
     * All four reverse flags start true, and upgradeVersion forces them true again for data at
     * version 0.
     */
    private boolean m_reverseStop = true;
    private boolean m_reverseTarget = true;
    private boolean m_reverseScale = true;
    private boolean m_reverseBracket = true;
    
    public AttachedOrderData() {
    }

    public boolean isValid() {
        return true;
    }

    public AutoStop getAutoStop() {
        return this.m_autoStop;
    }

    public PriceType getAutoLmtPrice() {
        return this.m_autoLmtPrice;
    }

    public double getAutoLmtOffset() {
        return this.m_autoLmtOffset;
    }

    public Unit getAutoLmtOffsetUnit() {
        return m_autoLmtOffsetUnit;
    }

    public PriceType getAutoStopPrice() {
        return this.m_autoStopPrice;
    }

    public double getAutoStopOffset() {
        return this.m_autoStopOffset;
    }

    public Unit getAutoStopOffsetUnit() {
        return m_autoStopOffsetUnit;
    }

    public PriceType getAutoStopLmtPriceType() {
        return this.m_autoStopLmtPriceType;
    }

    public double getAutoStopLmtOffset() {
        return this.m_autoStopLmtOffset;
    }

    public Unit getAutoStopLmtOffsetUnit() {
        return m_autoStopLmtOffsetUnit;
    }    
    
    public double getAutoTrailingAmt() {
        return this.m_autoTrailingAmt;
    }

    public PriceType getStopProfitTriggerPriceType() {
        return this.m_stopProfitTriggerPriceType;
    }

    public double getStopProfitTriggerOffset() {
        return this.m_stopProfitTriggerOffset;
    }

    public Unit getStopProfitTriggerOffsetUnit() {
        return this.m_stopProfitTriggerOffsetUnit;
    }
        
    public PriceType getAdjustedStopPriceType() {
        return this.m_adjustedStopPriceType;
    }

    public double getAdjustedStopPriceOffset() {
        return this.m_adjustedStopPriceOffset;
    }

    public Unit getAdjustedStopPriceOffsetUnit() {
        return m_adjustedStopPriceOffsetUnit;
    }

    public PriceType getAdjustedStopLmtPriceType() {
        return this.m_adjustedStopLmtPriceType;
    }

    public double getAdjustedStopLmtPriceOffset() {
        return this.m_adjustedStopLmtPriceOffset;
    }

    public Unit getAdjustedStopLmtPriceOffsetUnit() {
        return m_adjustedStopLmtPriceOffsetUnit;
    }

    public double getAdjustedTrailingAmt() {
        return this.m_adjustedTrailingAmt;
    }

    public Attributes getTargetScaleAttributes() {
        // Returns the live instance, not a copy.
        return this.m_targetScaleAttributes;
    }
    
    public int getAutoLmtSize() {
        return this.m_autoLmtSize;
    }

    public SizeType getAutoLmtSizeType() {
        return this.m_autoLmtSizeType;
    }

    public boolean isReverseBracket() {
        return this.m_reverseBracket;
    }

    public boolean isReverseScale() {
        return this.m_reverseScale;
    }

    public boolean isReverseTarget() {
        return this.m_reverseTarget;
    }

    public boolean isReverseStop() {
        return this.m_reverseStop;
    }
    
    /**
     * Null is stored as given. A null AutoStop differs from NONE, so hasAutoStop would then return
     * true.
     */
    public void setAutoStop(AutoStop autoStop) {
        this.m_autoStop = autoStop;
    }

    public void setAutoLmtPrice(PriceType priceType) {
        this.m_autoLmtPrice = priceType;
    }

    public void setAutoLmtOffset(double value) {
        this.m_autoLmtOffset = value;
    }

    public void setAutoLmtOffsetUnit(Unit value) {
        m_autoLmtOffsetUnit = value;
    }

    public void setAutoStopPrice(PriceType priceType) {
        this.m_autoStopPrice = priceType;
    }

    public void setAutoStopOffset(double value) {
        this.m_autoStopOffset = value;
    }

    public void setAutoStopOffsetUnit(Unit value) {
        m_autoStopOffsetUnit = value;
    }

    public void setAutoStopLmtPriceType(PriceType value) {
        m_autoStopLmtPriceType = value;
    }

    public void setAutoStopLmtOffset(double value) {
        m_autoStopLmtOffset = value;
    }

    public void setAutoStopLmtOffsetUnit(Unit value) {
        m_autoStopLmtOffsetUnit = value;
    }

    public void setAutoTrailingAmt(double value) {
        this.m_autoTrailingAmt = value;
    }

    public void setStopProfitTriggerPriceType(PriceType value) {
        this.m_stopProfitTriggerPriceType = value;
    }

    public void setStopProfitTriggerOffset(double value) {
        this.m_stopProfitTriggerOffset = value;
    }

    public void setStopProfitTriggerOffsetUnit(Unit value) {
        this.m_stopProfitTriggerOffsetUnit = value;
    }

    public void setAdjustedStopPriceType(PriceType value) {
        this.m_adjustedStopPriceType = value;
    }

    public void setAdjustedStopPriceOffset(double value) {
        this.m_adjustedStopPriceOffset = value;
    }

    public void setAdjustedStopPriceOffsetUnit(Unit value) {
        m_adjustedStopPriceOffsetUnit = value;
    }

    public void setAdjustedStopLmtPriceType(PriceType value) {
        m_adjustedStopLmtPriceType = value;
    }

    public void setAdjustedStopLmtPriceOffset(double value) {
        m_adjustedStopLmtPriceOffset = value;
    }

    public void setAdjustedStopLmtPriceOffsetUnit(Unit value) {
        m_adjustedStopLmtPriceOffsetUnit = value;
    }

    public void setAdjustedTrailingAmt(double value) {
        m_adjustedTrailingAmt = value;
    }

    public void setAutoLmtSizeType(SizeType value) {
        this.m_autoLmtSizeType = value;
    }

    public void setAutoLmtSize(int value) {
        this.m_autoLmtSize = value;
    }
    
    public void setReverseBracket(boolean value) {
        this.m_reverseBracket = value;
    }

    public void setReverseScale(boolean value) {
        this.m_reverseScale = value;
    }

    public void setReverseTarget(boolean value) {
        this.m_reverseTarget = value;
    }

    public void setReverseStop(boolean value) {
        this.m_reverseStop = value;
    }

    /**
     * Checks only the AutoStop choice, not whether any stop price or offset is set.
     */
    public boolean hasAutoStop() {
        return getAutoStop() != AutoStop.NONE;
    }
    
    /**
     * Traced with stateFlags null: data at version 0 gets its reverse flags set true and its six
     * offset units reset. Data at version 1 keeps its flags but still has its units reset, because
     * minVersion becomes VERSION, which is 2. Data at version 2 is left alone. Afterwards
     * m_version is 2, so a second call changes nothing.
     */
    public void upgradeVersion() {
        int[] stateFlags = AbstractContent.getStateFlags();
        // version below which the offset units are reset
        int minVersion = 1;

        if (stateFlags == null) {
            if (m_version < 1) {
                m_reverseStop = true;
                m_reverseTarget = true;
                m_reverseScale = true;
                m_reverseBracket = true;
            }
            minVersion = VERSION;
        }
        // Only the six units are reset; the offsets and price types they belong to stay as stored.
        if (m_version < minVersion) {
            m_autoLmtOffsetUnit = Unit.DEFAULT;
            m_autoStopOffsetUnit = Unit.DEFAULT;
            m_autoStopLmtOffsetUnit = Unit.DEFAULT;
            m_stopProfitTriggerOffsetUnit = Unit.DEFAULT;
            m_adjustedStopPriceOffsetUnit = Unit.DEFAULT;
            m_adjustedStopLmtPriceOffsetUnit = Unit.DEFAULT;
        }
        // Stamped even when nothing above ran, and a version above VERSION is lowered to it.
        m_version = VERSION;
    }         

}
