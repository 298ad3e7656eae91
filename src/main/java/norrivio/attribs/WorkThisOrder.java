package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.BooleanAttribute;

import trader.common.tag.TagType;

/**
 * The broker is asked to work the order.
 */
public class WorkThisOrder extends BooleanAttribute
{

    public static final WorkThisOrder INSTANCE = new WorkThisOrder();

    public WorkThisOrder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", TagType.WORK_THIS_ORDER);
    }
}
