package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * Whether cancelling the order's attached order also cancels the order itself.
 */
public class AutoCancelParent extends BooleanAttribute
{

    public static final AutoCancelParent INSTANCE = new AutoCancelParent();

    public AutoCancelParent()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", TagType.AUTO_CANCEL_PARENT);
    }
}
