package norrivio.attribs.scale;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * How often (in seconds) a scale order's starting price is adjusted.
 */
public class ScalePriceAdjustInterval extends IntegerAttribute
{

    public static final ScalePriceAdjustInterval INSTANCE = new ScalePriceAdjustInterval();

    public ScalePriceAdjustInterval()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.SCALE_FIELDS, -1, false, "Price Adjust Interval", TagType.NONE);
    }
}
