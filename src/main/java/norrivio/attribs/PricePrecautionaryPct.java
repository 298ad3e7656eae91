package norrivio.attribs;

import feature.selector.FeatureFlags;

import jclient.OpenOrder;

import jmarketrules.MarketRules;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The percent distance from the market past which an order's price asks for a confirmation.
 */
public class PricePrecautionaryPct extends DoubleAttribute
{

    public static final PricePrecautionaryPct INSTANCE = new PricePrecautionaryPct();

    public PricePrecautionaryPct()
    {
        super(6129, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Price Precaution %", TagType.NONE);
    }

    /** A percent: shown as the number itself, not in the price format. */
    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return isValueEmpty() ? "" : java.math.BigDecimal.valueOf(getValue()).stripTrailingZeros().toPlainString();
    }
}
