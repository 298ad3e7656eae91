package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import jclient.OpenOrder;

import jmarketrules.MarketRules;

import trader.common.tag.TagType;

/**
 * Stands for the order's own time in force.
 */
public class TIFHolder extends StringAttribute implements ValueHolder
{

    public static final TIFHolder INSTANCE = new TIFHolder();

    public TIFHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Time in Force", TagType.NONE);
    }

    @Override
    public String getDisplayValue(MarketRules marketRules, OpenOrder openOrder)
    {
        return String.valueOf(openOrder.getTif());
    }
}
