/*
 * Abstract order attribute that only carries a reference price and its PriceTypeQuantityUnit,
 * which setPriceAndUnit sets together. The parent constructor gets placeholder values (-1 ids,
 * empty name, no tag), and the display, parse, copy and FIX hooks are overridden as no-ops or
 * return null/false, so a subclass shows or sends nothing unless it overrides them. The attribute
 * applies only to orders whose state is P. isPriceEqualTo compares the unit in every mode, and in
 * live mode the price as well.
 */
package norrivio.attribs;

import norrivio.Attribute;
import norrivio.Attributes;

import jmarketrules.MarketRules;

import jutils.FrozenRiskMeasureValue;
import jutils.Log;

public abstract class BasePresetReferencePrice extends norrivio.Attribute
{

    protected belvalio.PriceTypeQuantityUnit m_priceTypeQuantityUnit;
    protected double m_price;
    
    public belvalio.PriceTypeQuantityUnit getPriceTypeQuantityUnit() {
        return m_priceTypeQuantityUnit;
    }
    
    public double getPrice() {
        return m_price;
    }

    
    public BasePresetReferencePrice()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, feature.selector.FeatureFlags.DEFAULT, -1, "", trader.common.tag.TagType.NONE);
    }

    @Override
    public boolean isApplicable(jclient.OpenOrder openOrder, Attributes order, jibtypes.OrderContext orderType)
    {
        // The parent's checks run first; the order-state test can only narrow their answer.
        if (!super.isApplicable(openOrder, order, orderType))
            return false;
        if (openOrder.getOrderState() != jfix.FixOrderState.P)
            return false;
        return true;
    }

    @Override
    public boolean isValueEmpty()
    {
        // Always reports a value, so callers never treat this attribute as unset, even before
        // setPriceAndUnit is called.
        return false;
    }

    public void processMarketData(FrozenRiskMeasureValue rmvWhole, jbasket.TimeSalesData cicTicks, jbasket.Subscription subscription) throws jbasket.BasketException
    {
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, jclient.OpenOrder openOrder)
    {
        return null;
    }

    @Override
    public String getTooltip(jclient.OpenOrder openOrder)
    {
        return null;
    }

    @Override
    public boolean isValidValue(String s, MarketRules marketRules, jclient.OpenOrder openOrder)
    {
        return false;
    }

    @Override
    public void setFromString(String value, jclient.OpenOrder openOrder, jibtypes.OrderType orderType)
    {
    }

    @Override
    public void appendFix(jclient.OpenOrder openOrder, StringBuffer buf)
    {
    }

    @Override
    public void readFix(jfix.FixMessageFields fmf, Attributes order, String key)
    {
    }

    @Override
    public void copyFrom(Attribute attrib, MarketRules marketRules, jclient.OpenOrder openOrder)
    {
    }
    
    @Override
    public boolean isPriceEqualTo(Attribute othAtt) {
        // othAtt must be a BasePresetReferencePrice, or the casts below throw ClassCastException.
        // Units are compared with Log.areEqual. In simulated mode a matching unit is enough. In
        // live mode the prices must also be exactly equal under ==, so 1.0 and 1.0000001 differ.
        boolean live = Clearing.isLive();
        boolean unitEqual = Log.areEqual(m_priceTypeQuantityUnit, ((BasePresetReferencePrice)othAtt).m_priceTypeQuantityUnit);
        if (!live) {
            return unitEqual;
        }
        return unitEqual && (m_price == ((BasePresetReferencePrice)othAtt).m_price);

    }    
    
    public void setPriceAndUnit(belvalio.PriceTypeQuantityUnit priceTypeQuantityUnit, double price) {
        m_priceTypeQuantityUnit = priceTypeQuantityUnit;
        m_price = price;
    }    

    @Override
    public String toString() {
        return "price=" + m_price + ", priceTypeQuantityUnit=" + m_priceTypeQuantityUnit + "]";
    }
    

}
