package trader.extendedentry.attached;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jclient.OpenOrder;

import jfix.OrderFormatter;

import jibtypes.AttachedOrderStrategy;
import jibtypes.OrderType;

import trader.common.hotkey.HotkeyHandler;

/**
 * Builds the orders that the order defaults attach to a new order: a profit taker and a stop loss,
 * each on the other side for the same size, placed the defaults' offset away from the order's
 * limit price.
 */
public final class AttachedOrderBuilder {

    private AttachedOrderBuilder() {
    }

    public static List<OpenOrder> build(OpenOrder order, HotkeyHandler hotkeys, OrderType profitTakerType, Set<AttachedOrderStrategy> options) {
        List<OpenOrder> attached = new ArrayList<OpenOrder>();
        if (options.isEmpty()) {
            return attached;
        }
        char side = (char) OrderFormatter.opposite(order.getSide());
        double offset = order.getOrderDefault().getAttachedOrderData().getOffset();
        // a buy takes its profit above its price and stops its loss below; a sell the other way
        double direction = order.getSide() == OpenOrder.BUY ? 1 : -1;
        double price = order.getLimitPrice();
        if (options.contains(AttachedOrderStrategy.PROFIT_TAKER)) {
            OpenOrder profit = new OpenOrder(0, order.getContract(), side, order.getQuantity(), OrderType.isSupportedType(profitTakerType) ? profitTakerType : OrderType.LIMIT, null);
            profit.setLimitPrice(price + direction * offset);
            attached.add(profit);
        }
        if (options.contains(AttachedOrderStrategy.STOP_LOSS)) {
            OpenOrder stop = new OpenOrder(0, order.getContract(), side, order.getQuantity(), OrderType.STOP, null);
            stop.setAuxPrice(price - direction * offset);
            attached.add(stop);
        }
        return attached;
    }
}
