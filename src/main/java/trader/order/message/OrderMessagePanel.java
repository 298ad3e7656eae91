package trader.order.message;

import java.util.List;

import javax.swing.JComponent;

import veldaren.wintab.WintabColorSchemaStyle;

import jclient.OpenOrder;

import twslaunch.trader.common.AccountSearchListener;

/**
 * A message list that shows one message for each order of its order list, such as the attached
 * orders that conflict with the order presets.
 */
public class OrderMessagePanel implements AccountSearchListener {

    private static final int VISIBLE_ROWS = 3;

    private final OrderList orderList = new OrderList();
    private final MessageListPanel panel;

    public OrderMessagePanel(WintabColorSchemaStyle colorStyle) {
        panel = new MessageListPanel(orderList, colorStyle, VISIBLE_ROWS);
    }

    public JComponent component() {
        return panel;
    }

    public OrderList orderList() {
        return orderList;
    }

    @Override
    public void destroy() {
        panel.destroy();
    }

    /**
     * The orders whose messages are shown; setting them tells the list to rebuild its rows.
     */
    public static class OrderList extends MessagePane.Source {

        public void setOrders(List<?> orders) {
            synchronized (this) {
                messages.clear();
                for (Object order : orders) {
                    messages.add(new MessagePane.OrderMessage((OpenOrder) order));
                }
            }
            fire(MessageEvent.Kind.MESSAGES_CHANGED);
        }
    }
}
