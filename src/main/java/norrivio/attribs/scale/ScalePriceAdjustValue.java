package norrivio.attribs.scale;

import feature.selector.FeatureFlags;

import norrivio.DoubleAttribute;

import trader.common.tag.TagType;

/**
 * The amount a scale order's starting price is adjusted by at each interval.
 */
public class ScalePriceAdjustValue extends DoubleAttribute
{

    public static final ScalePriceAdjustValue INSTANCE = new ScalePriceAdjustValue();

    public ScalePriceAdjustValue()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.SCALE_FIELDS, -1, "Price Adjust Value", TagType.NONE);
    }
}
