package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The order shows interest only; it is not executable as it stands.
 */
public class IndicativeOrder extends BooleanAttribute
{

    public static final IndicativeOrder INSTANCE = new IndicativeOrder();

    public IndicativeOrder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Indicative", TagType.NONE);
    }
}
