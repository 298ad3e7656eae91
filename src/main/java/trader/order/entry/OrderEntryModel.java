package trader.order.entry;

import jibtypes.OrderType;

import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * What a ticket's entries stand at now, as its sections read it: the order type chosen.
 */
public class OrderEntryModel {

    private final TypeModel typeModel;
    private final QuantityModel quantityModel;
    private final Instrument2 contract;

    OrderEntryModel(OrderEntryBase section) {
        this.typeModel = new TypeModel(section.getOrderType());
        OpenOrder order = section.getOrder();
        this.quantityModel = new QuantityModel(order == null ? 0 : order.getSize(), order == null ? 0 : order.getSide());
        this.contract = section.getContract();
    }

    /** The size and side entered. */
    public QuantityModel getQuantityModel() {
        return quantityModel;
    }

    /** The contract the ticket trades. */
    public Instrument2 getContract() {
        return contract;
    }

    /** The ticket's size and side. */
    public static final class QuantityModel {

        private final int size;
        private final char side;

        QuantityModel(int size, char side) {
            this.size = size;
            this.side = side;
        }

        public int getSize() {
            return size;
        }

        public char getSide() {
            return side;
        }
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
