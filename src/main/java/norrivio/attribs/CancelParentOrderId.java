/*
 * Internal string attribute under tag 8111 that is applicable to every order, with none of the
 * parent's applicability checks.
 */
package norrivio.attribs;

import feature.selector.FeatureFlags;

import norrivio.Attributes;
import norrivio.StringAttribute;

public class CancelParentOrderId extends StringAttribute
{

    public CancelParentOrderId()
    {
        super(8111, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "", trader.common.tag.TagType.NONE);
    }

    public static final CancelParentOrderId INSTANCE = new CancelParentOrderId();

    @Override
    public boolean isInternal()
    {
        return true;
    }

    @Override
    public boolean isApplicable(jclient.OpenOrder openOrder, Attributes order, jibtypes.OrderContext orderType)
    {
        // Ignores the order, its attributes and the context entirely.
        return true;
    }
}
