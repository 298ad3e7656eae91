package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * Whether the order was solicited, as the value of a jfix.FixSolicitation; unset is DEFAULT.
 */
public class Solicitation extends IntegerAttribute
{

    public static final Solicitation INSTANCE = new Solicitation();

    public Solicitation()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, false, "", TagType.SOLICITATION);
    }
}
