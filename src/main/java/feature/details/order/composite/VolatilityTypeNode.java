package feature.details.order.composite;

import feature.details.common.AreaComparator;
import feature.details.common.OrderRequest;
import feature.details.order.AttributeOrderNode;

import norrivio.attribs.VolatilityType;

/**
 * The node of the volatility type chosen for an order, which the volatility converter converts
 * the order's volatilities to.
 */
class VolatilityTypeNode extends AttributeOrderNode {

    VolatilityTypeNode(final VolatilityType attribute) {
        super(attribute, AreaComparator.of(attribute), false);
    }

    /** Puts the volatility type chosen back into the request once the order is converted. */
    static void restore(final VolatilityTypeNode holder, final OrderRequest request) {
        holder.onApply(request);
    }
}
