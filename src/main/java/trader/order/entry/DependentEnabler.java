package trader.order.entry;

import norrivio.Attribute;
import norrivio.attribs.holder.HolderFactory;
import norrivio.components.AttributeComponent;

import jclient.OpenOrder;

import jibtypes.OrderType;
import jibtypes.RequestType;

/**
 * Enables a component from its attribute's applicability in the owner's current context.
 */
class DependentEnabler extends AttributeComponent
{
    final OrderEntryContext owner;

    DependentEnabler(final OrderEntryContext owner, Attribute attribute)
    {
        super(attribute);
        this.owner = owner;
    }

    /**
     * Enables or disables the component depending on whether the
     * attribute applies to the order; the order type, MIC, scope and
     * request type are taken from the owner, not from the arguments.
     *
     * @param order the order to check.
     * @param requestType not used.
     * @param orderType not used.
     * @param mic not used.
     */
    @Override
    public void updateEnabled(
        OpenOrder order,
        RequestType requestType,
        OrderType orderType,
        String mic)
    {
        // Order type, MIC, attribute scope and request type are read from the owner at call time.
        // The arguments therefore have no effect, and the scope is always included.
        boolean enabled = getAttribute().isApplicable(order,
            HolderFactory.createWithScope(order,
            owner.getOrderType(), owner.getMic(), owner.getAttributeScope()),
            owner.getRequestType());
        super.setEnabled(enabled);
    }
}
