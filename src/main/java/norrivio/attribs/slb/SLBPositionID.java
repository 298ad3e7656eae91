package norrivio.attribs.slb;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The id that the lending server gives a securities lending position, kept with the row that
 * shows the position.
 */
public class SLBPositionID extends StringAttribute
{

    public SLBPositionID()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "SLB Position ID", TagType.NONE);
    }

    @Override
    public boolean isInternal()
    {
        return true;
    }
}
