package norrivio.attribs;

import feature.selector.FeatureFlags;

import trader.common.tag.TagType;

/**
 * The trigger price of an if-touched order: once the market touches it, the order is released.
 */
public class TouchedTrigger extends PriceAttribute
{

    public static final TouchedTrigger INSTANCE = new TouchedTrigger();

    public TouchedTrigger()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", TagType.TRIGGER_PRICE);
    }
}
