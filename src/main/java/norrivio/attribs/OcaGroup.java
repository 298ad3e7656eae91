package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The one-cancels-all group the order belongs to: the fill of one order of the group cancels the others.
 */
public class OcaGroup extends StringAttribute
{

    public static final OcaGroup INSTANCE = new OcaGroup();

    public OcaGroup()
    {
        super(583, jibtypes.AttributeGroup.GENERAL, FeatureFlags.OCA_GROUP, -1, "", TagType.OCA_GROUP);
    }
}
