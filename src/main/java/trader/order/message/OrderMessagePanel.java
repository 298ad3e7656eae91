package trader.order.message;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import veldaren.wintab.WintabColorSchemaStyle;

import jclient.OpenOrder;

import norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity;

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
    public static class OrderList implements MessageSource {

        private final List<Message> messages = new ArrayList<>();
        private final List<MessageListener> listeners = new ArrayList<>();

        public void setOrders(List<?> orders) {
            List<MessageListener> targets;
            synchronized (this) {
                messages.clear();
                for (Object order : orders) {
                    messages.add(new OrderMessage((OpenOrder) order));
                }
                targets = new ArrayList<>(listeners);
            }
            MessageEvent event = new MessageEvent(this, MessageEvent.Kind.MESSAGES_CHANGED);
            for (MessageListener listener : targets) {
                listener.onMessage(event);
            }
        }

        @Override
        public synchronized int getMessageCount() {
            return messages.size();
        }

        @Override
        public synchronized Message getMessage(int index) {
            return messages.get(index);
        }

        @Override
        public boolean isOpen() {
            return true;
        }

        @Override
        public synchronized void addListener(MessageListener listener) {
            listeners.add(listener);
        }

        @Override
        public synchronized void removeListener(MessageListener listener) {
            listeners.remove(listener);
        }
    }

    /**
     * The message of one order: its short description, the full one as details; an error when
     * its conflict blocks the order, else a status.
     */
    private static class OrderMessage implements Message {

        private final OpenOrder order;

        OrderMessage(OpenOrder order) {
            this.order = order;
        }

        @Override
        public String getText() {
            return order.description(true);
        }

        @Override
        public String getDetails() {
            return order.description(false);
        }

        @Override
        public int getType() {
            return order.hasConflict(ConflictSeverity.ANY_BLOCKING) ? 0 : 2;
        }

        @Override
        public boolean hasAction() {
            return false;
        }

        @Override
        public norrivio.Attribute<?>[] getAttributes() {
            return null;
        }
    }
}
