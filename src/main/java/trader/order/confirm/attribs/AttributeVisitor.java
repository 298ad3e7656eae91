package trader.order.confirm.attribs;

import java.util.function.Consumer;

import norrivio.Attribute;

import feature.details.common.OrderContext;

/**
 * Visits the attributes of an order: attached to the order's context, the context's walk
 * (visitAll) hands it each attribute, and it hands the attribute's row on to its target.
 */
public interface AttributeVisitor {

    void attach(OrderContext context);

    void visit(Attribute<?> attribute);

    /** Where the rows of the visited attributes go. */
    void setTarget(Consumer<AttributeDescriptor> target);
}
