package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

import trader.common.tag.TagType;

/**
 * The text of a mirrored (copied) execution: where it was copied from.
 */
public class MirrorText extends StringAttribute
{

    public static final MirrorText INSTANCE = new MirrorText();

    public MirrorText()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Mirror Text", TagType.NONE);
    }
}
