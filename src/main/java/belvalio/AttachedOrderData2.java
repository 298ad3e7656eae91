/*
 * Holds the settings for orders attached to a parent order (limit, stop, stop limit, trailing
 * amounts, their adjusted versions, component sizing and auto-attach flags) and turns them into
 * and out of a tag=value string. getFixValue writes most scalar fields under their own tags, then
 * the six PriceTypeQuantityUnit fields through the appendField overload. parseFixValue splits the
 * string on toFixString's delimiter and assigns each recognised tag back onto this same object. A
 * nested value opens with tag 4087, and its value picks which PriceTypeQuantityUnit field the
 * following 4088-4091 elements rebuild. Fields absent from a parsed string keep their current
 * values, so parsing overlays rather than resets.
 */
package belvalio;

import jclient.PriceType;

import jfix.FixMessageBase;

import pelbetec.AutoStop;
import pelbetec.SizeConfig;
import pelbetec.order.SizeType;

import jibtypes.OrderType;

import mivalia.DontObfuscate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.order.ExportablePosition;
import trader.order.Unit;

import twslaunch.jutils.CommandBase;

public class AttachedOrderData2 implements
        IAttachedOrderSupport,
        DontObfuscate,
        IFixTranslatable<AttachedOrderData2> {
    public static final int AUTO_LIMIT_SIZE = 100;
    public static final SizeType AUTO_LIMIT_SIZE_TYPE = SizeType.AUTO_LIMIT;
    private static final Logger LOGGER = LogManager.getLogger(AttachedOrderData2.class);

    /**
     * Each default's first argument is the number that, as the value of a 4087 element, selects
     * this field in parseFixValue; 4080 selects m_limit. Instance fields start out pointing at
     * these shared objects, so until a setter or a parse replaces the reference, every instance
     * returns the same default object.
     */
    private static final PriceTypeQuantityUnit LIMIT_DEFAULT = new PriceTypeQuantityUnit(
            4080,
            PriceType.PARENT_ORDER_PRICE,
            1,
            Unit.DEFAULT);
    private static final PriceTypeQuantityUnit STOP_DEFAULT = new PriceTypeQuantityUnit(
            4081,
            PriceType.PARENT_ORDER_PRICE,
            -1,
            Unit.DEFAULT);
    private static final PriceTypeQuantityUnit STOP_LIMIT_DEFAULT = new PriceTypeQuantityUnit(
            4082,
            PriceType.NONE,
            0,
            Unit.DEFAULT);
    private static final PriceTypeQuantityUnit ADJ_TRIGGER_DEFAULT = new PriceTypeQuantityUnit(
            4083,
            PriceType.NONE,
            1,
            Unit.DEFAULT);
    private static final PriceTypeQuantityUnit ADJ_STOP_DEFAULT = new PriceTypeQuantityUnit(
            4084,
            PriceType.NONE,
            1,
            Unit.DEFAULT);
    private static final PriceTypeQuantityUnit ADJ_STOP_LIMIT_DEFAULT = new PriceTypeQuantityUnit(
            4085,
            PriceType.NONE,
            0,
            Unit.DEFAULT);

    /**
     * Stored as the order type's code string and written and read unchanged under tag 4086;
     * getOrderTypeEnum converts it with OrderType.fromString on every call.
     */
    private String m_orderType = OrderType.DEFAULT.getCode();
    private PriceTypeQuantityUnit m_limit = LIMIT_DEFAULT;
    private double m_offset;
    /**
     * Starts at Integer.MAX_VALUE, which getSizeConfig passes on as is until setInitComponentSize
     * or tag 4070 sets a value; the sub component size and price increment start at their types'
     * MAX_VALUE the same way.
     */
    private int m_initComponentSize = Integer.MAX_VALUE;
    private int m_subComponentSize = Integer.MAX_VALUE;
    private double m_priceIncrement = Double.MAX_VALUE;
    private AutoStop m_autoStop = AutoStop.NONE;
    private PriceTypeQuantityUnit m_stop = STOP_DEFAULT;
    private PriceTypeQuantityUnit m_stopLimit = STOP_LIMIT_DEFAULT;
    /**
     * The trailing amount and unit are kept as two fields rather than one ExportablePosition:
     * setTrailing splits its argument, getTrailing builds a new ExportablePosition from them on
     * each call, and they travel under tags 4073 and 4074.
     */
    private double m_trailingAmount = Double.MAX_VALUE;
    private Unit m_trailingUnit = Unit.DEFAULT;
    private PriceTypeQuantityUnit m_adjustedTrigger = ADJ_TRIGGER_DEFAULT;
    private PriceTypeQuantityUnit m_adjustedStop = ADJ_STOP_DEFAULT;
    private PriceTypeQuantityUnit m_adjustedStopLimit = ADJ_STOP_LIMIT_DEFAULT;
    /**
     * The adjusted trailing pair, handled like the trailing pair but under tags 4075 and 4076.
     */
    private double m_adjustedTrailingAmount = Double.MAX_VALUE;
    private Unit m_adjustedTrailingUnit = Unit.DEFAULT;
    private boolean m_autoAttachStopLoss;
    private boolean m_autoAttachProfitTaker;
    /**
     * The attached orders' quantity, kept on the client only; Double.MAX_VALUE until one is set.
     */
    private double m_quantity = Double.MAX_VALUE;

    @Override
    public String getOrderType() {
        return m_orderType;
    }

    @Override
    public OrderType getOrderTypeEnum() {
        return OrderType.fromString(m_orderType);
    }

    @Override
    public PriceTypeQuantityUnit getLimit() {
        return m_limit;
    }

    @Override
    public PriceTypeQuantityUnit getLimit(OrderDefault od) {
        // The OrderDefault argument is ignored, so this returns the same m_limit as getLimit();
        // the getStop and getStopLimit overloads behave the same way.
        return m_limit;
    }

    @Override
    public double getOffset() {
        return m_offset;
    }

    /** The order type of the attached profit taker, which its orders are built on. */
    public OrderType getTemplate() {
        return getOrderTypeEnum();
    }

    /** The attached orders that are turned on: a profit taker, a stop loss, both or none. */
    public java.util.Set<jibtypes.AttachedOrderStrategy> getOptions() {
        // Builds a new EnumSet on each call, so the caller may change it without affecting this
        // object; with both flags off it is empty.
        java.util.Set<jibtypes.AttachedOrderStrategy> options = java.util.EnumSet.noneOf(jibtypes.AttachedOrderStrategy.class);
        if (isAutoAttachProfitTaker()) {
            options.add(jibtypes.AttachedOrderStrategy.PROFIT_TAKER);
        }
        if (isAutoAttachStopLoss()) {
            options.add(jibtypes.AttachedOrderStrategy.STOP_LOSS);
        }
        return options;
    }

    /** The units that the offsets of attached orders are given in. */
    public Unit[] getOffsetUnits() {
        return Unit.CHOICES;
    }

    @Override
    public int getInitComponentSize() {
        return m_initComponentSize;
    }

    @Override
    public int getSubComponentSize() {
        return m_subComponentSize;
    }

    @Override
    public double getPriceIncrement() {
        return m_priceIncrement;
    }

    @Override
    public AutoStop getAutoStop() {
        return m_autoStop;
    }

    @Override
    public PriceTypeQuantityUnit getStop() {
        return m_stop;
    }

    @Override
    public PriceTypeQuantityUnit getStop(OrderDefault od) {
        return m_stop;
    }

    @Override
    public PriceTypeQuantityUnit getStopLimit() {
        return m_stopLimit;
    }

    @Override
    public PriceTypeQuantityUnit getStopLimit(OrderDefault od) {
        return m_stopLimit;
    }

    @Override
    public ExportablePosition getTrailing() {
        return new ExportablePosition(m_trailingAmount, m_trailingUnit);
    }

    @Override
    public PriceTypeQuantityUnit getAdjustedTrigger() {
        return m_adjustedTrigger;
    }

    @Override
    public PriceTypeQuantityUnit getAdjustedStop() {
        return m_adjustedStop;
    }

    @Override
    public PriceTypeQuantityUnit getAdjustedStopLimit() {
        return m_adjustedStopLimit;
    }

    @Override
    public ExportablePosition getAdjustedTrailing() {
        return new ExportablePosition(m_adjustedTrailingAmount, m_adjustedTrailingUnit);
    }

    @Override
    public boolean isAdjustable() {
        return true;
    }

    @Override
    public SizeConfig getSizeConfig(OrderDefault od) {
        // Ignores od and builds a new SizeConfig from the current sizing fields on each call.
        return new SizeConfig(m_initComponentSize,
                m_subComponentSize,
                m_priceIncrement);
    }

    public double getQuantity() {
        return m_quantity;
    }

    public void setQuantity(double quantity) {
        m_quantity = quantity;
    }

    public boolean isAutoAttachStopLoss() {
        return m_autoAttachStopLoss;
    }

    @Override
    public boolean isAutoAttachProfitTaker() {
        return m_autoAttachProfitTaker;
    }

    @Override
    public void setOrderType(String orderType) {
        m_orderType = orderType;
    }

    @Override
    public void setLimit(PriceTypeQuantityUnit limit) {
        m_limit = limit;
    }

    @Override
    public void setOffset(double offset) {
        m_offset = offset;
    }

    @Override
    public void setInitComponentSize(int initComponentSize) {
        m_initComponentSize = initComponentSize;
    }

    @Override
    public void setSubComponentSize(int subComponentSize) {
        m_subComponentSize = subComponentSize;
    }

    @Override
    public void setPriceIncrement(double priceIncrement) {
        m_priceIncrement = priceIncrement;
    }

    @Override
    public void setAutoStop(AutoStop autoStop) {
        m_autoStop = autoStop;
    }

    @Override
    public void setStop(PriceTypeQuantityUnit stop) {
        m_stop = stop;
    }

    @Override
    public void setStopLimit(PriceTypeQuantityUnit stopLimit) {
        m_stopLimit = stopLimit;
    }

    @Override
    public void setTrailing(ExportablePosition trailing) {
        // Both parts are read from the argument, so a null trailing throws NullPointerException
        // before either field changes.
        m_trailingAmount = trailing.getAmount();
        m_trailingUnit = trailing.getUnit();
    }

    @Override
    public void setAdjustedTrigger(PriceTypeQuantityUnit adjustedTrigger) {
        m_adjustedTrigger = adjustedTrigger;
    }

    @Override
    public void setAdjustedStop(PriceTypeQuantityUnit adjustedStop) {
        m_adjustedStop = adjustedStop;
    }

    @Override
    public void setAdjustedStopLimit(PriceTypeQuantityUnit adjustedStopLimit) {
        m_adjustedStopLimit = adjustedStopLimit;
    }

    @Override
    public void setAdjustedTrailing(ExportablePosition adjustedTrailing) {
        m_adjustedTrailingAmount = adjustedTrailing.getAmount();
        m_adjustedTrailingUnit = adjustedTrailing.getUnit();
    }

    public void setAutoAttachStopLoss(boolean autoAttachStopLoss) {
        m_autoAttachStopLoss = autoAttachStopLoss;
    }

    public void setAutoAttachProfitTaker(boolean autoAttachProfitTaker) {
        m_autoAttachProfitTaker = autoAttachProfitTaker;
    }

    /*
     * Derived convenient methods
     */
    public boolean hasAutoStop() {
        // True for any AutoStop other than NONE, which is the starting value.
        return getAutoStop() != AutoStop.NONE;
    }

    @Override
    public boolean isCustomType() {
        return OrderType.isSupportedType(getOrderTypeEnum());
    }

    @Override
    public boolean isNotDefaultType() {
        OrderType orderType = getOrderTypeEnum();
        return orderType != OrderType.DEFAULT;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /*
     * IFixTranslatable interface methods
     */
    @Override
    public String toFixString() {
        // The message delimiter doubles as this type's separator: parseFixValue splits on it, and
        // the nested-value branch rejoins elements with it.
        return FixMessageBase.DELIMITER;
    }

    private void resetDefaults() {
        m_limit.setValues(LIMIT_DEFAULT.getValues());
        m_stop.setValues(STOP_DEFAULT.getValues());
        m_stopLimit.setValues(STOP_LIMIT_DEFAULT.getValues());
        m_adjustedTrigger.setValues(ADJ_TRIGGER_DEFAULT.getValues());
        m_adjustedStop.setValues(ADJ_STOP_DEFAULT.getValues());
        m_adjustedStopLimit.setValues(ADJ_STOP_LIMIT_DEFAULT.getValues());
    }

    @Override
    public String getFixValue() {
        // Scalar tags are written first and the six nested values last, each passed with its
        // default alongside; parseFixValue reads scalar tags in any order, but each nested value
        // needs its 4088-4091 elements right after its 4087 element.
        StringBuilder builder = new StringBuilder();
        appendField(builder, 4086, m_orderType);
        appendField(builder, 4069, m_offset);
        appendField(builder, 4070, m_initComponentSize);
        appendField(builder, 4071, m_subComponentSize);
        appendField(builder, 4072, m_priceIncrement);
        appendField(builder, 4077, m_autoAttachStopLoss);
        appendField(builder, 4078, m_autoAttachProfitTaker);
        // AutoStop is written as its ordinal and read back through AutoStop.valueOf(int), so
        // reordering AutoStop's constants changes what stored numbers mean.
        appendField(builder, 4079, m_autoStop.ordinal());
        appendField(builder, 4073, m_trailingAmount);
        // Units are written by code; parseFixValue reads tags 4074 and 4076 with Integer.parseInt
        // before Unit.fromCode, so the code must print as an integer.
        appendField(builder, 4074, m_trailingUnit.getCode());
        appendField(builder, 4075, m_adjustedTrailingAmount);
        appendField(builder, 4076, m_adjustedTrailingUnit.getCode());

        appendField(builder, -1, m_limit, LIMIT_DEFAULT);
        appendField(builder, -1, m_stop, STOP_DEFAULT);
        appendField(builder, -1, m_stopLimit, STOP_LIMIT_DEFAULT);
        appendField(builder, -1, m_adjustedTrigger, ADJ_TRIGGER_DEFAULT);
        appendField(builder, -1, m_adjustedStop, ADJ_STOP_DEFAULT);
        appendField(builder, -1, m_adjustedStopLimit, ADJ_STOP_LIMIT_DEFAULT);
        return builder.toString();
    }

    @Override
    public AttachedOrderData2 parseFixValue(String fixValue) {
        String SEP = toFixString();
        String[] fixElements = fixValue.split(SEP);
        for (int i = 0; i < fixElements.length; i++) {
            String element = fixElements[i];
            String[] tagValue = element.split("=");
            // Elements that CommandBase.isEmpty judges empty are skipped before any parsing.
            if (CommandBase.isEmpty(tagValue)) {
                continue;
            }
            int tag = Integer.parseInt(tagValue[0]);
            // An element that does not split into exactly two parts, such as 4086=a=b or 4086=
            // with no value, is logged and skipped after its tag is read, leaving the field
            // unchanged.
            if (tagValue.length != 2) {
                LOGGER.warn("Unexpected number of elements for " + tag +
                        " when trying to parse AttachedOrderData2");
                continue;
            }
            String value = tagValue[1];
            switch (tag) {
                case 4086:
                    m_orderType = value;
                    break;
                case 4069:
                    m_offset = Double.parseDouble(value);
                    break;
                case 4070:
                    m_initComponentSize = Integer.parseInt(value);
                    break;
                case 4071:
                    m_subComponentSize = Integer.parseInt(value);
                    break;
                case 4072:
                    m_priceIncrement = Double.parseDouble(value);
                    break;
                case 4073:
                    m_trailingAmount = Double.parseDouble(value);
                    break;
                case 4075:
                    m_adjustedTrailingAmount = Double.parseDouble(value);
                    break;
                case 4077:
                    m_autoAttachStopLoss = Boolean.parseBoolean(value);
                    break;
                case 4078:
                    m_autoAttachProfitTaker = Boolean.parseBoolean(value);
                    break;
                case 4079:
                    m_autoStop = AutoStop.valueOf(Integer.parseInt(value));
                    break;
                case 4074:
                    m_trailingUnit = Unit.fromCode(Integer.parseInt(value));
                    break;
                case 4076:
                    m_adjustedTrailingUnit = Unit.fromCode(Integer.parseInt(value));
                    break;
                case 4087:
                    // A nested value: gather the following elements whose tags belong to it,
                    // then parse them as the unit named by this element's value
                    int complexTag = Integer.parseInt(value);
                    // The collected string keeps this 4087 element at its head, with each element
                    // followed by the delimiter.
                    StringBuilder complex = new StringBuilder(element + this.toFixString());
                    // Advancing i here consumes the gathered elements, so the outer loop does not
                    // read them again as top-level tags. For elements 4087=4081, 4088=x, 4089=y,
                    // 4069=2.5, the loop appends the 4088 and 4089 elements and leaves i on 4089.
                    // The outer loop then resumes at 4069, after m_stop is replaced below.
                    while (i + 1 < fixElements.length && isFieldTag(fixElements[i + 1])) {
                        i++;
                        complex.append(fixElements[i]).append(this.toFixString());
                    }

                    // Each case assigns a new PriceTypeQuantityUnit to the field and leaves alone
                    // the shared default the field may have pointed at.
                    switch (complexTag) {
                        case 4080:
                            m_limit = new PriceTypeQuantityUnit().
                                    parseFixValue(complex.toString());
                            break;
                        case 4081:
                            m_stop = new PriceTypeQuantityUnit().
                                    parseFixValue(complex.toString());
                            break;
                        case 4082:
                            m_stopLimit = new PriceTypeQuantityUnit().
                                    parseFixValue(complex.toString());
                            break;
                        case 4083:
                            m_adjustedTrigger = new PriceTypeQuantityUnit().
                                    parseFixValue(complex.toString());
                            break;
                        case 4084:
                            m_adjustedStop = new PriceTypeQuantityUnit().
                                    parseFixValue(complex.toString());
                            break;
                        case 4085:
                            m_adjustedStopLimit = new PriceTypeQuantityUnit().
                                    parseFixValue(complex.toString());
                            break;
                        // An unknown nested selector still consumes its 4088-4091 elements, which
                        // are then dropped without a warning.
                        default:
                            break;
                    }
                    break;
                // Unknown tags are logged and skipped; this includes 4088-4091 when they appear
                // without a preceding 4087.
                default:
                    LOGGER.warn("Unexpected tag t" + tag + " =" + value +
                            " when trying to parse AttachedOrderData2");
                    break;
            }
        }
        // Returns this same object, updated in place, so a caller can write new
        // AttachedOrderData2().parseFixValue(s).
        return this;
    }

    private boolean isFieldTag(String element) {
        // Tags 4088-4091 belong to a nested value
        int tag = Integer.parseInt(element.split("=")[0]);
        // The range is inclusive, so 4088 and 4091 both count.
        return tag >= 4088 && tag <= 4091;
    }
}
