package norrivio.attribs.blotter;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;
import norrivio.attribs.InternalAttribute;

import trader.common.tag.TagType;

/**
 * The session the blotter order was routed to.
 */
public class RoutedSession extends StringAttribute implements InternalAttribute
{

    public static final RoutedSession INSTANCE = new RoutedSession();

    public RoutedSession()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Routed Session", TagType.NONE);
    }

    @Override
    public boolean isInternal()
    {
        return true;
    }
}
