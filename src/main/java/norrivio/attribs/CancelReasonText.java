/*
 * String attribute under tag 6998 whose appendFix is empty, so it is never written into outgoing
 * FIX messages.
 */
package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.StringAttribute;

public class CancelReasonText extends StringAttribute
{

    public CancelReasonText()
    {
        super(6998, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", trader.common.tag.TagType.NONE);
    }

    public static final CancelReasonText INSTANCE = new CancelReasonText();

    @Override
    public void appendFix(jclient.OpenOrder openOrder, StringBuffer msg)
    {
    }
}
