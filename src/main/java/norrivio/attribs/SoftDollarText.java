package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The soft dollar tier of the execution, as the order server reports it.
 */
public class SoftDollarText extends StringAttribute
{

    public static final SoftDollarText INSTANCE = new SoftDollarText();

    public SoftDollarText()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Soft Dollar", TagType.NONE);
    }
}
