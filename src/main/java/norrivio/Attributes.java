package norrivio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jfix.SecurityType;

/**
 * The attributes of one order (or of an order preset): a copy of each attribute that is set, by
 * its class.
 */
public class Attributes implements Iterable<Attribute>
{
    /** The first instance made of each attribute class (its shared INSTANCE), in the order they were made. */
    public static final List<Attribute> ALL = Collections.unmodifiableList(Attribute.PROTOTYPES);

    /**
     * The class of the basis points attribute, named rather than imported: it reads the contract's
     * EFP rules, which the order's attributes do not need.
     */
    private static final String BASIS_POINTS = "norrivio.attribs.BasisPoints";

    /** The attributes of a scale order, in the order the ticket lists them. */
    public static final Attribute[] SCALE_ATTRIBUTES = {
        norrivio.attribs.scale.ScaleInitialComponentSize.INSTANCE, norrivio.attribs.scale.ScaleSubsequentComponentSize.INSTANCE,
        norrivio.attribs.scale.ScaleIncrement.INSTANCE, norrivio.attribs.scale.ScaleProfitOffset.INSTANCE,
        norrivio.attribs.scale.ScalePriceAdjustValue.INSTANCE, norrivio.attribs.scale.ScalePriceAdjustInterval.INSTANCE,
        norrivio.attribs.scale.ExistingPosition.INSTANCE
    };

    /** The attributes of a preset that sets none. */
    public static final Attributes DEFAULT = new Attributes();

    private static final Map<SecurityType, Attributes> BY_TYPE = new HashMap<SecurityType, Attributes>();

    private final Map<Class<? extends Attribute>, Attribute> m_attributes = new LinkedHashMap<Class<? extends Attribute>, Attribute>();

    /** The default attributes of orders for the security type, one set a type. */
    public static Attributes forType(SecurityType type)
    {
        synchronized (BY_TYPE) {
            Attributes attributes = BY_TYPE.get(type);
            if (attributes == null) {
                attributes = new Attributes();
                BY_TYPE.put(type, attributes);
            }
            return attributes;
        }
    }

    /** The attribute of the class that is set, else null. */
    public synchronized <T extends Attribute> T get(Class<T> type)
    {
        return type.cast(m_attributes.get(type));
    }

    /** The attribute of the class that is set, else null (get). */
    public Attribute getAttribute(Class<? extends Attribute> type)
    {
        return get(type);
    }

    /** The attribute of the class, set now (a new one, not set to a value) if it was not. */
    public synchronized <T extends Attribute> T find(Class<T> type)
    {
        T attribute = get(type);
        if (attribute == null) {
            try {
                attribute = type.getDeclaredConstructor().newInstance();
            }
            catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot make " + type.getName(), e);
            }
            m_attributes.put(type, attribute);
        }
        return attribute;
    }

    /** Sets the attribute (its own value, not a copy); it replaces one of the same class. */
    public synchronized void put(Attribute attribute)
    {
        m_attributes.put(attribute.getClass(), attribute);
    }

    /**
     * Sets the attribute of the class: the attribute given, or else the attribute of the class
     * (set now if it was not) set to the text or the choice given.
     */
    public synchronized void put(Class<? extends Attribute> type, Object value)
    {
        if (value instanceof Attribute) {
            m_attributes.put(type, (Attribute) value);
            return;
        }
        Attribute attribute = find(type);
        if (attribute instanceof StringAttribute && value instanceof String) {
            ((StringAttribute) attribute).setValue((String) value);
            return;
        }
        if (!(attribute instanceof ChoiceAttribute)) {
            throw new IllegalArgumentException(type.getSimpleName() + " holds no choice");
        }
        ((ChoiceAttribute) attribute).setChoice(value);
    }

    /** The choice the order's attribute of the key's class holds; the default when it holds none. */
    public synchronized Object getValue(Attribute key, Object defaultValue)
    {
        Attribute attribute = m_attributes.get(key.getType());
        if (attribute == null || attribute.isValueEmpty()) {
            return defaultValue;
        }
        if (!(attribute instanceof ChoiceAttribute)) {
            throw new IllegalArgumentException(attribute.getClass().getSimpleName() + " holds no choice");
        }
        return ((ChoiceAttribute) attribute).getChoice();
    }

    /** The choice the order's attribute of the key's class holds; the default when it holds none (getValue). */
    @SuppressWarnings("unchecked")
    public <T> T get(Attribute key, T defaultValue)
    {
        return (T) getValue(key, defaultValue);
    }

    public synchronized void remove(Class<? extends Attribute> type)
    {
        m_attributes.remove(type);
    }

    /** Takes the order's attribute of the key's class off (remove by class). */
    public void removeValue(Attribute key)
    {
        remove(key.getType());
    }

    /** Takes the order's attributes of each of the attributes' classes off. */
    public synchronized void removeAll(Attribute<?>[] attributes)
    {
        for (Attribute<?> attribute : attributes) {
            m_attributes.remove(attribute.getType());
        }
    }

    /** Takes the attribute of the attribute's class off (remove by class). */
    public void remove(Attribute attribute)
    {
        remove(attribute.getClass());
    }

    public synchronized boolean contains(Class<? extends Attribute> type)
    {
        return m_attributes.containsKey(type);
    }

    /** Whether the order holds its own attribute of the attribute's class. */
    public synchronized boolean has(Attribute attribute)
    {
        return m_attributes.containsKey(attribute.getClass());
    }

    /** The clearing of the clearing attribute; ClearingAttrib.UNSET when it is not set. */
    public synchronized norrivio.attribs.Clearing getClearing()
    {
        norrivio.attribs.ClearingAttrib attribute = get(norrivio.attribs.ClearingAttrib.class);
        return attribute == null ? norrivio.attribs.ClearingAttrib.UNSET : attribute.getValue();
    }

    /** Sets the clearing attribute's value (null for ClearingAttrib.UNSET). */
    public synchronized void setClearing(norrivio.attribs.Clearing clearing)
    {
        find(norrivio.attribs.ClearingAttrib.class).setValue(clearing);
    }

    /** The text value of the attribute, null when it is not set or holds none. */
    public synchronized String getString(Class<? extends Attribute> type)
    {
        Attribute attribute = m_attributes.get(type);
        return attribute instanceof StringAttribute ? ((StringAttribute) attribute).getValue() : null;
    }

    /** The cash amount the order is sized by, Double.MAX_VALUE for none. */
    public double getCashQty()
    {
        return getDouble(norrivio.attribs.holder.CashQuantityValue.class);
    }

    /** Sets the cash amount the order is sized by (Double.MAX_VALUE for none). */
    public void setCashQuantity(double quantity)
    {
        setDouble(norrivio.attribs.holder.CashQuantityValue.class, quantity);
    }

    /** The volatility of a volatility order, Double.MAX_VALUE for none. */
    public double getVolatility()
    {
        return getDouble(norrivio.attribs.Volatility.class);
    }

    /** How the volatility of a volatility order is quoted, VolType.UNSET while the order sets none. */
    public jfix.VolType getVolatilityType()
    {
        norrivio.attribs.VolatilityType type = get(norrivio.attribs.VolatilityType.class);
        return type == null ? jfix.VolType.UNSET : type.getValue();
    }

    /** The preset reference price of the order's profit taker, null when none is set. */
    public norrivio.attribs.BasePresetReferencePrice getProfitReferencePrice()
    {
        return get(norrivio.attribs.ProfitReferencePrice.class);
    }

    /** The preset reference price of the order's stop loss, null when none is set. */
    public norrivio.attribs.BasePresetReferencePrice getStopReferencePrice()
    {
        return get(norrivio.attribs.StopReferencePrice.class);
    }

    /** The market cap the order is capped at, Double.MAX_VALUE for none. */
    public double getMarketCap()
    {
        return getDouble(norrivio.attribs.pricecap.MarketCapPrice.class);
    }

    /** Caps the order at the market cap. */
    public void setMarketCap(double marketCap)
    {
        setDouble(norrivio.attribs.pricecap.MarketCapPrice.class, marketCap);
    }

    /** Sets the order's market cap to the price's; one holding no value (NONE) takes the cap off. */
    public synchronized void setMarketCapPrice(norrivio.attribs.pricecap.MarketCapPrice price)
    {
        if (price.isValueEmpty()) {
            remove(norrivio.attribs.pricecap.MarketCapPrice.class);
        }
        else {
            setMarketCap(price.getValue());
        }
    }

    /** The monetary value the order is sized by, Double.MAX_VALUE for none. */
    public double getMonetaryValue()
    {
        return getDouble(norrivio.attribs.MonetaryValue.class);
    }

    /** The combo ratio factor of the execution, Double.MAX_VALUE for none. */
    public double getRatioFactor()
    {
        return getDouble(norrivio.attribs.RatioFactor.class);
    }

    /** Whether the order holds its own attribute of the attribute's class (has). */
    public boolean contains(Attribute attribute)
    {
        return has(attribute);
    }

    /** The whole number value of the attribute, Integer.MAX_VALUE when it is not set or holds none. */
    /** Whether the attributes may not be changed: the shared DEFAULT set is not one order's own. */
    public boolean isReadOnly()
    {
        return this == DEFAULT;
    }

    public synchronized int getInt(Class<? extends Attribute> type)
    {
        Attribute attribute = m_attributes.get(type);
        return attribute instanceof IntegerAttribute ? ((IntegerAttribute) attribute).getValue() : Integer.MAX_VALUE;
    }

    /** Sets the whole number value of the attribute, setting the attribute first if it is not. */
    public synchronized void setInt(Class<? extends Attribute> type, int value)
    {
        Attribute attribute = find(type);
        if (!(attribute instanceof IntegerAttribute)) {
            throw new IllegalArgumentException(type.getSimpleName() + " holds no whole number");
        }
        ((IntegerAttribute) attribute).setValue(value);
    }

    /** The number value of the attribute, Double.MAX_VALUE when it is not set or holds none. */
    public synchronized double getDouble(Class<? extends Attribute> type)
    {
        Attribute attribute = m_attributes.get(type);
        if (attribute instanceof DoubleAttribute) {
            return ((DoubleAttribute) attribute).getValue();
        }
        if (attribute instanceof IntegerAttribute && !attribute.isValueEmpty()) {
            return ((IntegerAttribute) attribute).getValue();
        }
        return Double.MAX_VALUE;
    }

    /** Sets the number value of the attribute, setting the attribute first if it is not. */
    public synchronized void setDouble(Class<? extends Attribute> type, double value)
    {
        Attribute attribute = find(type);
        if (attribute instanceof DoubleAttribute) {
            ((DoubleAttribute) attribute).setValue(value);
        }
        else if (attribute instanceof IntegerAttribute) {
            ((IntegerAttribute) attribute).setValue((int) value);
        }
        else {
            throw new IllegalArgumentException(type.getSimpleName() + " holds no number");
        }
    }

    /** Sets the flag of the attribute, setting the attribute first if it is not. */
    public synchronized void setBoolean(Class<? extends Attribute> type, boolean value)
    {
        Attribute attribute = find(type);
        if (!(attribute instanceof BooleanAttribute)) {
            throw new IllegalArgumentException(type.getSimpleName() + " holds no flag");
        }
        ((BooleanAttribute) attribute).setValue(value);
    }

    /** Sets the flag of the attribute (setBoolean). */
    public void setFlag(Class<? extends Attribute> type, boolean value)
    {
        setBoolean(type, value);
    }

    /** The flag of the attribute, false when it is not set or holds none. */
    public synchronized boolean getFlag(Class<? extends Attribute> type)
    {
        Attribute attribute = m_attributes.get(type);
        return attribute instanceof BooleanAttribute && ((BooleanAttribute) attribute).booleanValue();
    }

    /** Whether the order is hidden from the book. */
    public boolean isHidden()
    {
        return getFlag(norrivio.attribs.Hidden.class);
    }

    /** Whether the order only rests on the book. */
    public boolean isPostOnly()
    {
        return getFlag(norrivio.attribs.PostOnly.class);
    }

    /** Whether the order is indicative only. */
    public boolean isIndic()
    {
        return getFlag(norrivio.attribs.IndicativeOrder.class);
    }

    public void setHidden(boolean hidden)
    {
        setBoolean(norrivio.attribs.Hidden.class, hidden);
    }

    public void setPostOnly(boolean postOnly)
    {
        setBoolean(norrivio.attribs.PostOnly.class, postOnly);
    }

    public void setIndic(boolean indic)
    {
        setBoolean(norrivio.attribs.IndicativeOrder.class, indic);
    }

    /** Whether the broker is asked to work the order. */
    public boolean isWorkThisOrder()
    {
        return getFlag(norrivio.attribs.WorkThisOrder.class);
    }

    public void setWorkThisOrder(boolean work)
    {
        setBoolean(norrivio.attribs.WorkThisOrder.class, work);
    }

    public boolean isDisplayQty()
    {
        return getFlag(norrivio.attribs.DisplayQty.class);
    }

    public void setDisplayQty(boolean display)
    {
        setBoolean(norrivio.attribs.DisplayQty.class, display);
    }

    public boolean isAutoCancelParent()
    {
        return getFlag(norrivio.attribs.AutoCancelParent.class);
    }

    public void setAutoCancelParent(boolean cancel)
    {
        setBoolean(norrivio.attribs.AutoCancelParent.class, cancel);
    }

    public boolean isStop()
    {
        return getFlag(norrivio.attribs.Stop.class);
    }

    public void setStop(boolean stop)
    {
        setBoolean(norrivio.attribs.Stop.class, stop);
    }

    public boolean isConsCost()
    {
        return getFlag(norrivio.attribs.ConsCost.class);
    }

    public void setConsCost(boolean consCost)
    {
        setBoolean(norrivio.attribs.ConsCost.class, consCost);
    }

    public boolean isConfirm()
    {
        return getFlag(norrivio.attribs.Confirm.class);
    }

    public void setConfirm(boolean confirm)
    {
        setBoolean(norrivio.attribs.Confirm.class, confirm);
    }

    /** The account the order is for, null when it names none. */
    public String getAccount()
    {
        return getString(norrivio.attribs.holder.AccountHolder.class);
    }

    public void setAccount(String account)
    {
        find(norrivio.attribs.holder.AccountHolder.class).setValue(account);
    }

    /** The route the order is sent on, RouteHelper.DEFAULT for the default route (routes compare with ==). */
    public String getRoute()
    {
        String route = getString(norrivio.attribs.Route.class);
        return route == null || route.isEmpty() ? jfix.RouteHelper.DEFAULT : route;
    }

    public void setRoute(String route)
    {
        find(norrivio.attribs.Route.class).setValue(route);
    }

    /** How long the order stays working, null when it names nothing. */
    public String getDuration()
    {
        return getString(norrivio.attribs.Duration.class);
    }

    public void setDuration(String duration)
    {
        find(norrivio.attribs.Duration.class).setValue(duration);
    }

    /** Whether the order was solicited, DEFAULT when the order sets nothing. */
    public jfix.FixSolicitation getSolicitation()
    {
        int value = getInt(norrivio.attribs.Solicitation.class);
        return value == Integer.MAX_VALUE ? jfix.FixSolicitation.DEFAULT : jfix.FixSolicitation.fromValue(value);
    }

    public void setSolicitation(jfix.FixSolicitation solicitation)
    {
        setInt(norrivio.attribs.Solicitation.class, (solicitation == null ? jfix.FixSolicitation.DEFAULT : solicitation).getValue());
    }

    /** The least quantity the order may be filled by at once, Double.MAX_VALUE for none. */
    public double getMinimumQuantity()
    {
        return getDouble(norrivio.attribs.MinimumQuantity.class);
    }

    /** Which prices trigger the order's stop, DEFAULT when the order sets none. */
    public jfix.FixTriggerMethod getTriggerMethod()
    {
        return jfix.FixTriggerMethod.fromValue(getInt(norrivio.attribs.TriggerMethod.class));
    }

    public void setTriggerMethod(jfix.FixTriggerMethod method)
    {
        setInt(norrivio.attribs.TriggerMethod.class, method.getValue());
    }

    /** How the order's commission is charged, DEFAULT when the order sets none. */
    public jfix.FixCommissionPolicy getCommissionPolicy()
    {
        return jfix.FixCommissionPolicy.fromValue(getInt(norrivio.attribs.CommissionPolicy.class));
    }

    public void setCommissionPolicy(jfix.FixCommissionPolicy policy)
    {
        setInt(norrivio.attribs.CommissionPolicy.class, policy.getValue());
    }

    /** Whether the order opens (O) or closes (C) a position; a blank when it sets neither. */
    public char openClose()
    {
        String code = getString(norrivio.attribs.OpenCloseAttrib.class);
        return code == null || code.isEmpty() ? ' ' : code.charAt(0);
    }

    /** Sets whether the order opens (O) or closes (C) a position. */
    public void setCode(char code)
    {
        find(norrivio.attribs.OpenCloseAttrib.class).setValue(String.valueOf(code));
    }

    /** How the order's attached hedge hedges it, NONE when the order sets none. */
    public synchronized norrivio.attribs.hedging.HedgingTypeEnum getHedgingType()
    {
        norrivio.attribs.hedging.HedgingType type = get(norrivio.attribs.hedging.HedgingType.class);
        return type == null ? norrivio.attribs.hedging.HedgingTypeEnum.NONE : type.getHedgingType();
    }

    /** The ratio of the attached hedge's size to the order's, Double.MAX_VALUE when unset. */
    public double getHedgingRatio()
    {
        return getDouble(norrivio.attribs.hedging.HedgingRatio.class);
    }

    public void setHedgingRatio(double ratio)
    {
        setDouble(norrivio.attribs.hedging.HedgingRatio.class, ratio);
    }

    /** The beta the user set for a beta hedge, Double.MAX_VALUE when the system's applies. */
    public double getBeta()
    {
        return getDouble(norrivio.attribs.hedging.UserBeta.class);
    }

    public void setBeta(double beta)
    {
        setDouble(norrivio.attribs.hedging.UserBeta.class, beta);
    }

    /** The basis points of the order, Double.MAX_VALUE for none. */
    public synchronized double getBasisPoints()
    {
        for (Attribute attribute : m_attributes.values()) {
            if (attribute.getClass().getName().equals(BASIS_POINTS)) {
                return getDouble(attribute.getClass());
            }
        }
        return Double.MAX_VALUE;
    }

    /** The time limit the execution had to be reported by, Long.MAX_VALUE for none. */
    public long getTimeLimit()
    {
        double limit = getDouble(norrivio.attribs.TimeLimit.class);
        return limit == Double.MAX_VALUE ? Long.MAX_VALUE : (long) limit;
    }

    /** The fee of the execution's last fill, Double.MAX_VALUE for none. */
    public double getLastFee()
    {
        return getDouble(norrivio.attribs.LastFee.class);
    }

    /** The execution's fee amount, Double.MAX_VALUE for none. */
    public double getFeeAmount()
    {
        return getDouble(norrivio.attribs.FeeAmount.class);
    }

    /** The executed order's trailing stop amount, Double.MAX_VALUE for none. */
    public double getTrailingStop()
    {
        return getDouble(norrivio.attribs.TrailingStop.class);
    }

    /** The unit of the order's trailing amount, Unit.DEFAULT when none is set. */
    public trader.order.Unit getTrailingUnit()
    {
        return trader.order.Unit.fromCode(getInt(norrivio.attribs.TrailingUnit.class));
    }

    public void setTrailingUnit(trader.order.Unit unit)
    {
        setInt(norrivio.attribs.TrailingUnit.class, unit.getCode());
    }

    /** How many reports the execution has had, Integer.MAX_VALUE for none. */
    public int getReportCount()
    {
        return getInt(norrivio.attribs.ReportCount.class);
    }

    /** The cross type of the order, NONE when it sets none. */
    public jfix.FixCrossType getCrossType()
    {
        return crossType(norrivio.attribs.CrossTypeAttrib.class);
    }

    /** The cross type of the other side of the cross, NONE when it sets none. */
    public jfix.FixCrossType getAltCrossType()
    {
        return crossType(norrivio.attribs.AltCrossTypeAttrib.class);
    }

    private jfix.FixCrossType crossType(Class<? extends Attribute> type)
    {
        String name = getString(type);
        return name == null || name.length() == 0 ? jfix.FixCrossType.NONE : jfix.FixCrossType.valueOf(name);
    }

    public String getDelayedText()
    {
        return getString(norrivio.attribs.DelayedText.class);
    }

    public String getMirrorText()
    {
        return getString(norrivio.attribs.MirrorText.class);
    }

    public String getFixSideText()
    {
        return getString(norrivio.attribs.FixSideText.class);
    }

    public String getSoftDollarText()
    {
        return getString(norrivio.attribs.SoftDollarText.class);
    }

    public String getClearingAccount()
    {
        return getString(norrivio.attribs.ClearingAccount.class);
    }

    public String getClearingFirm()
    {
        return getString(norrivio.attribs.ClearingFirm.class);
    }

    public String getClearingCode()
    {
        return getString(norrivio.attribs.ClearingCode.class);
    }

    /** The reprice status of a securities lending execution, NONE when it has none. */
    public norrivio.attribs.slb.SLBRepriceStatusEnum getRepriceStatus()
    {
        String name = getString(norrivio.attribs.RepriceStatus.class);
        return name == null || name.length() == 0 ? norrivio.attribs.slb.SLBRepriceStatusEnum.NONE
                : norrivio.attribs.slb.SLBRepriceStatusEnum.valueOf(name);
    }

    /** The option exercise instruction of the execution, null for none. */
    public jfix.FixOptionExercise getOptionExercise()
    {
        return jfix.FixOptionExercise.fromCode(getString(norrivio.attribs.OptionExerciseAttrib.class));
    }

    /** The FIX side code the execution is cleared on, 0 for none. */
    public char getClearingSide()
    {
        return sideCode(norrivio.attribs.ClearingSide.class);
    }

    /** The FIX side code of the execution's leg, 0 for none. */
    public char getLegSide()
    {
        return sideCode(norrivio.attribs.LegSide.class);
    }

    private char sideCode(Class<? extends Attribute> type)
    {
        String code = getString(type);
        return code == null || code.length() == 0 ? 0 : code.charAt(0);
    }

    public boolean isDelayed()
    {
        return getFlag(norrivio.attribs.Delayed.class);
    }

    public boolean isAlgo()
    {
        return getFlag(norrivio.attribs.Algo.class);
    }

    public boolean isFxConversion()
    {
        return getFlag(norrivio.attribs.FxConversion.class);
    }

    public boolean isAway()
    {
        return getFlag(norrivio.attribs.Away.class);
    }

    /** Sets the highlight of the order's blotter ticket. */
    public void setHighlight(norrivio.attribs.blotter.OmsTicketHighlight highlight)
    {
        find(norrivio.attribs.blotter.TicketHighlight.class).setValue(highlight == null ? null : highlight.name());
    }

    /** Sets whether the blotter order is acknowledged (Acked.ACKNOWLEDGED) or not (Acked.KEY). */
    public void setAcked(norrivio.attribs.blotter.Acked acked)
    {
        setBoolean(norrivio.attribs.blotter.Acked.class, acked.booleanValue());
    }

    public void setAckTime(jutils.Timestamp time)
    {
        setDouble(norrivio.attribs.blotter.AckTime.class, time.getTime());
    }

    public void setResetAck(boolean reset)
    {
        setBoolean(norrivio.attribs.blotter.ResetAck.class, reset);
    }

    /** The key that ties the order to the others of its blotter ticket, null for none. */
    public synchronized jfix.TrailingKey getTrailingKey()
    {
        norrivio.attribs.TrailingKeyAttrib attribute = get(norrivio.attribs.TrailingKeyAttrib.class);
        return attribute == null ? null : attribute.getValue();
    }

    public synchronized void setTrailingKey(jfix.TrailingKey key)
    {
        find(norrivio.attribs.TrailingKeyAttrib.class).setValue(key);
    }

    public String getRoutedSession()
    {
        return getString(norrivio.attribs.blotter.RoutedSession.class);
    }

    /** What the order was routed to, null when it was not routed. */
    public norrivio.attribs.blotter.OrderRoutedEntityType getRoutedEntityType()
    {
        return norrivio.attribs.blotter.OrderRoutedEntityType.fromCode(getString(norrivio.attribs.blotter.RoutedEntityType.class));
    }

    /** Whether the order was routed to a user or a group. */
    public boolean isRouted()
    {
        return getRoutedEntityType() != null;
    }

    public String getCrossOrderLinkId()
    {
        return getString(norrivio.attribs.blotter.CrossOrderLinkId.class);
    }

    /** When the order becomes active (its good-after time), null when it sets none. */
    public jutils.CalendarWrapper getEffectiveTime()
    {
        return jutils.CalendarWrapper.parse(getString(norrivio.attribs.GoodAfterTimeAttrib.class));
    }

    /** Sets the contract id of the parent contract whose trading hours the order follows. */
    public void setParentConid(int conid)
    {
        setInt(norrivio.attribs.ParentRTHAttrib.class, conid);
    }

    @Override
    public synchronized Iterator<Attribute> iterator()
    {
        return new ArrayList<Attribute>(m_attributes.values()).iterator();
    }

    @Override
    public synchronized String toString()
    {
        return m_attributes.values().toString();
    }

    /** Whether outside regular trading hours is chosen for the order as an offset (relative) order, and as a limit order. */
    private boolean offsetEnabled;
    private boolean limitEnabled;

    public boolean isOffsetEnabled()
    {
        return offsetEnabled;
    }

    public void setOffsetEnabled(boolean enabled)
    {
        offsetEnabled = enabled;
    }

    public boolean isLimitEnabled()
    {
        return limitEnabled;
    }

    public void setLimitEnabled(boolean enabled)
    {
        limitEnabled = enabled;
    }

    /** Sets copies of the other's attributes, in place of those of the same classes, and its outside hours choices. */
    public void copyFrom(Attributes other)
    {
        if (other == null || other == this) {
            return;
        }
        List<Attribute> copies = new java.util.ArrayList<Attribute>();
        synchronized (other) {
            for (Attribute attribute : other.m_attributes.values()) {
                copies.add(attribute.copy());
            }
        }
        for (Attribute copy : copies) {
            put(copy);
        }
        offsetEnabled = other.offsetEnabled;
        limitEnabled = other.limitEnabled;
    }

    /** Takes copies of the other's attributes in place of its own: afterwards it holds just those. */
    public void load(Attributes other)
    {
        synchronized (this) {
            m_attributes.clear();
        }
        copyFrom(other);
    }

    // (ticket) the request-for-quote settings of the order
    private final RfqSettings m_rfqSettings = new RfqSettings();

    public RfqSettings getRfqSettings()
    {
        return m_rfqSettings;
    }

    // (blot3) the prices the price cell editor keeps with the order
    private double m_parentPrice = Double.MAX_VALUE;
    private double m_referencePrice = Double.MAX_VALUE;
    private double m_basisPrice = Double.MAX_VALUE;
    private boolean m_volatilityLocked;
    private PriceTracker m_priceTracker;

    /** The price of the parent's trade a scale order's price is based on, Double.MAX_VALUE for none. */
    public double getParentPrice()
    {
        return m_parentPrice;
    }

    public void setParentPrice(double price)
    {
        m_parentPrice = price;
    }

    /** The price a contract priced against a reference takes its price from, Double.MAX_VALUE for none. */
    public double getReferencePrice()
    {
        return m_referencePrice;
    }

    public void setReferencePrice(double price)
    {
        m_referencePrice = price;
    }

    /** The basis price of an EFP order, Double.MAX_VALUE for none. */
    public double getBasisPrice()
    {
        return m_basisPrice;
    }

    public void setBasisPrice(double price)
    {
        m_basisPrice = price;
    }

    /** Whether a volatility order's volatility may not be changed. */
    public boolean isVolatilityLocked()
    {
        return m_volatilityLocked;
    }

    public void setVolatilityLocked(boolean locked)
    {
        m_volatilityLocked = locked;
    }

    /** What follows the order's prices as they are edited, null for nothing. */
    public PriceTracker getPriceTracker()
    {
        return m_priceTracker;
    }

    public void setPriceTracker(PriceTracker tracker)
    {
        m_priceTracker = tracker;
    }

    /**
     * Whether orders made from the preset are marked solicited; NOT_SET when unmarked. The blotter
     * reads the order's own attribute (Solicited.valueOf), so the blotter setter writes the same one.
     */
    public belvalio.OrderSolicitedEnum getSolicited()
    {
        return solicitedOf(norrivio.attribs.blotter.Solicited.class);
    }

    public void setSolicited(belvalio.OrderSolicitedEnum value)
    {
        setSolicitedOf(norrivio.attribs.blotter.Solicited.class, value);
    }

    public void setBlotterSolicited(belvalio.OrderSolicitedEnum value)
    {
        setSolicitedOf(norrivio.attribs.blotter.Solicited.class, value);
    }

    /** Whether orders made from the preset are marked solicited by the broker; NOT_SET when unmarked. */
    public belvalio.OrderSolicitedEnum getSolicitedByBroker()
    {
        return solicitedOf(norrivio.attribs.SolicitedByIBroker.class);
    }

    public void setSolicitedByBroker(belvalio.OrderSolicitedEnum value)
    {
        setSolicitedOf(norrivio.attribs.SolicitedByIBroker.class, value);
    }

    public void setBlotterSolicitedByBroker(belvalio.OrderSolicitedEnum value)
    {
        setSolicitedOf(norrivio.attribs.SolicitedByIBroker.class, value);
    }

    private belvalio.OrderSolicitedEnum solicitedOf(Class<? extends ThreeStateAttribute> type)
    {
        ThreeStateAttribute attribute = get(type);
        Boolean state = attribute == null ? null : attribute.getState();
        return state == null ? belvalio.OrderSolicitedEnum.NOT_SET
                : state.booleanValue() ? belvalio.OrderSolicitedEnum.SOLICITED : belvalio.OrderSolicitedEnum.UNSOLICITED;
    }

    private void setSolicitedOf(Class<? extends ThreeStateAttribute> type, belvalio.OrderSolicitedEnum value)
    {
        String state = value == belvalio.OrderSolicitedEnum.SOLICITED ? "true"
                : value == belvalio.OrderSolicitedEnum.UNSOLICITED ? "false" : null;
        find(type).setFromString(state, null, null);
    }

    /** The fields of an accumulate/distribute order; null for an order that is none. */
    private feature.algotrader.AccDistFields m_accDistFields;

    public synchronized feature.algotrader.AccDistFields getAccDistFields()
    {
        return m_accDistFields;
    }

    public synchronized void setAccDistFields(feature.algotrader.AccDistFields fields)
    {
        m_accDistFields = fields;
    }

    // (rapid) the order entries' names of the open/close and clearing attributes
    /** Sets whether the order opens (O) or closes (C) a position, as setCode. */
    public void setOpenClose(char code)
    {
        setCode(code);
    }

    /** The order's clearing attribute, which tells whether a clearing is set. */
    public synchronized norrivio.attribs.ClearingAttrib getClearingIntent()
    {
        return find(norrivio.attribs.ClearingAttrib.class);
    }
}
