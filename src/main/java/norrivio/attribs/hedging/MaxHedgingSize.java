package norrivio.attribs.hedging;

import feature.selector.FeatureFlags;

import norrivio.IntegerAttribute;

import trader.common.tag.TagType;

/**
 * The largest size the attached hedge order may take.
 */
public class MaxHedgingSize extends IntegerAttribute
{

    public static final MaxHedgingSize INSTANCE = new MaxHedgingSize();
    public static final MaxHedgingSize KEY = INSTANCE;
    /** Sizes as the hedge size field shows them: whole units, grouped. */
    public static final jutils.SizeFormat FORMATTER = new jutils.SizeFormat(false, false);

    public MaxHedgingSize()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, false, "Max Hedging Size", TagType.NONE);
    }
}
