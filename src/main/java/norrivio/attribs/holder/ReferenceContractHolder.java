package norrivio.attribs.holder;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The benchmark contract of a pegged-to-benchmark order, as entered on the ticket.
 */
public class ReferenceContractHolder extends StringAttribute
{

    public static final ReferenceContractHolder INSTANCE = new ReferenceContractHolder();

    public ReferenceContractHolder()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Reference Contract", TagType.NONE);
    }
}
