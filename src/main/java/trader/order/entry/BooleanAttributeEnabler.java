package trader.order.entry;

import norrivio.BooleanAttribute;
import norrivio.attribs.holder.HolderFactory;
import norrivio.components.AttributeComponent;

import jclient.OpenOrder;

import jibtypes.OrderType;
import jibtypes.RequestType;

/**
 * Enables a component from its boolean attribute's applicability. It uses the order type, MIC and
 * request type passed by the caller, without a scope.
 */
class BooleanAttributeEnabler extends AttributeComponent
{
    private BooleanAttributeEnabler(BooleanAttribute attribute)
    {
        super(attribute);
    }

    /**
     * Enables or disables the component depending on whether the
     * attribute applies to the given order.
     *
     * @param order the order to check.
     * @param requestType the request type to check.
     * @param orderType the order type to check.
     * @param mic the MIC to check.
     */
    @Override
    public void updateEnabled(OpenOrder order, RequestType requestType,
         OrderType orderType, String mic)
    {
        boolean enabled = getAttribute().isApplicable(order,
            HolderFactory.create(order, orderType, mic), requestType);

        // The result is recomputed on every call, so a component disabled earlier is enabled again
        // once the attribute applies.
        super.setEnabled(enabled);
    }
}
