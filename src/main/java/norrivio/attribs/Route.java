package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The route the order is sent on, as RouteHelper names it; null or "" for the default route.
 */
public class Route extends StringAttribute
{

    public static final Route INSTANCE = new Route();

    public Route()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", TagType.ROUTE);
    }
}
