package trader.order.confirm.attribs;

import java.util.function.Consumer;

import norrivio.Attribute;

import feature.details.common.OrderContext;

/**
 * The attribute visitors of the order confirmation.
 */
public final class AttributeVisitors {

    private AttributeVisitors() {
    }

    /** A visitor that makes a row of each attribute it is handed. */
    public static AttributeVisitor create() {
        return new RowVisitor();
    }

    private static final class RowVisitor implements AttributeVisitor {

        private Consumer<AttributeDescriptor> target;

        @Override
        public void attach(OrderContext context) {
            context.addVisitor(this::visit);
        }

        @Override
        public void visit(Attribute<?> attribute) {
            if (target != null) {
                target.accept(new AttributeDescriptor(attribute));
            }
        }

        @Override
        public void setTarget(Consumer<AttributeDescriptor> target) {
            this.target = target;
        }
    }
}
