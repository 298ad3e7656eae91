package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * A combo order routed leg by leg, without the guarantee that all legs fill together.
 */
public class NonGuaranteed extends BooleanAttribute
{

    public static final NonGuaranteed INSTANCE = new NonGuaranteed();
    public static final NonGuaranteed ATTRIBUTE = INSTANCE;

    public NonGuaranteed()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.COMBO_ROUTING, -1, "", TagType.NON_GUARANTEED);
    }
}
