package norrivio.attribs.combo;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * Which leg of a two-leg combo is worked (legged in) first: the name of a Type.
 */
public class LeginPrio extends StringAttribute
{
    /** The leg that goes in first, and the one that follows it. */
    public enum Type
    {
        FIRST_IN,
        SECOND_IN
    }

    public static final LeginPrio INSTANCE = new LeginPrio();

    public LeginPrio()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.COMBOS, -1, "Leg-in Priority", TagType.NONE);
    }
}
