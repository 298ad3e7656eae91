package trader.order.confirm;

import java.util.ArrayList;
import java.util.List;

import jclient.OpenOrder;
import jclient.OptionQuote;

import jibtypes.OrderType;

import trader.common.tag.TagType;

/**
 * The columns of the order panel beside the side, type and price: the quantity, then the limit
 * price of a combo (which the panel tells a debit or a credit by) or the stop price of an order
 * that has one.
 */
enum ColumnFactory {
    SINGLE,
    COMBO;

    static ColumnFactory forOrder(OpenOrder order) {
        return order.isCombo() ? COMBO : SINGLE;
    }

    ConfirmColumn[] columns(OpenOrder order) {
        List<ConfirmColumn> columns = new ArrayList<ConfirmColumn>();
        columns.add(new ConfirmColumn(TagType.QUANTITY, order.formatQuantity(false, true)));
        if (this == COMBO && OptionQuote.isValid(order.getLimitPrice())) {
            columns.add(new ConfirmColumn(TagType.LIMIT_PRICE, order.priceText()));
        } else if (this == SINGLE && OptionQuote.isValid(order.getAuxPrice())) {
            columns.add(new ConfirmColumn(TagType.STOP_PRICE, order.priceText(OrderType.OrderPriceType.STOP_PRICE)));
        }
        return columns.toArray(new ConfirmColumn[columns.size()]);
    }
}
