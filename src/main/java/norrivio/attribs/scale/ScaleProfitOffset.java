package norrivio.attribs.scale;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The distance from each component's fill price at which its profit taker is placed.
 */
public class ScaleProfitOffset extends DoubleAttribute
{

    public static final ScaleProfitOffset INSTANCE = new ScaleProfitOffset();
    public static final ScaleProfitOffset DEFINITION = INSTANCE;

    public ScaleProfitOffset()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.SCALE_FIELDS, -1, "Profit Offset", TagType.NONE);
    }
}
