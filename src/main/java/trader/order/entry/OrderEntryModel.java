package trader.order.entry;

import jibtypes.OrderType;

/**
 * What a ticket's entries stand at now, as its sections read it: the order type chosen.
 */
public class OrderEntryModel {

    private final TypeModel typeModel;

    OrderEntryModel(OrderEntryBase section) {
        this.typeModel = new TypeModel(section.getOrderType());
    }

    /** The choice of the order's type. */
    public TypeModel getTypeModel() {
        return typeModel;
    }

    /** The ticket's choice of one order type: its selection is the type chosen. */
    public static final class TypeModel {

        private final OrderType orderType;

        TypeModel(OrderType orderType) {
            this.orderType = orderType;
        }

        public TypeModel getSelection() {
            return this;
        }

        public OrderType getOrderType() {
            return orderType;
        }
    }
}
