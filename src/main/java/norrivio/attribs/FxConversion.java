package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The execution converts currency (an FX conversion trade).
 */
public class FxConversion extends BooleanAttribute
{

    public static final FxConversion INSTANCE = new FxConversion();

    public FxConversion()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "FX Conversion", TagType.NONE);
    }
}
