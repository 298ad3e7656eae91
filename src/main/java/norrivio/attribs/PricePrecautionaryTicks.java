package norrivio.attribs;

import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import jmarketrules.MarketRules;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The distance in ticks from the market past which an order's price asks for a confirmation.
 */
public class PricePrecautionaryTicks extends DoubleAttribute
{

    public static final PricePrecautionaryTicks INSTANCE = new PricePrecautionaryTicks();

    public PricePrecautionaryTicks()
    {
        super(6130, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Price Precaution Ticks", TagType.NONE);
    }

    /** A count of ticks: shown as the number itself, not in the price format. */
    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return isValueEmpty() ? "" : java.math.BigDecimal.valueOf(getValue()).stripTrailingZeros().toPlainString();
    }
}
