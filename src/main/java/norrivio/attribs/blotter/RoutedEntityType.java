package norrivio.attribs.blotter;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;
import norrivio.attribs.InternalAttribute;

import trader.common.tag.TagType;

/**
 * What the blotter order was routed to (an OrderRoutedEntityType name).
 */
public class RoutedEntityType extends StringAttribute implements InternalAttribute
{

    public static final RoutedEntityType INSTANCE = new RoutedEntityType();

    public RoutedEntityType()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Routed Entity Type", TagType.NONE);
    }

    @Override
    public boolean isInternal()
    {
        return true;
    }
}
