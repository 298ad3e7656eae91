package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * Stands for the hedging ratio the user types for an order's attached hedge (the attached order
 * hedging ratio column hands it to the order ticket).
 */
public class AttachedOrderHedgingRatioHolder extends DoubleAttribute implements ValueHolder
{

    public static final AttachedOrderHedgingRatioHolder INSTANCE = new AttachedOrderHedgingRatioHolder();
    public static final AttachedOrderHedgingRatioHolder ATTRIBUTE = INSTANCE;

    public AttachedOrderHedgingRatioHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Hedging Ratio", TagType.NONE);
    }
}
