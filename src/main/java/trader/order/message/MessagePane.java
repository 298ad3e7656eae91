package trader.order.message;

import java.util.ArrayList;
import java.util.List;

import jclient.OpenOrder;

import norrivio.Attribute;
import norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * A message list of the orders that a check found in conflict (the presets check of an order
 * being confirmed): its source collects the orders while the check runs and is closed once the
 * check is done; its view lists a message for each order.
 */
public class MessagePane {

    private final Source source = new Source();
    private final MessageListPanel view;

    public MessagePane(WintabColorSchemaStyle colorStyle, int maxVisibleRows) {
        view = new MessageListPanel(source, colorStyle, maxVisibleRows);
    }

    public Source getSource() {
        return source;
    }

    public MessageListPanel getView() {
        return view;
    }

    /** Detaches the view from the source. */
    public void destroy() {
        view.destroy();
    }

    /**
     * The orders of the pane: each gives one message, an error when its conflict blocks the
     * order, else a status.
     */
    public static class Source implements MessageSource {

        final List<OrderMessage> messages = new ArrayList<OrderMessage>();
        private final List<MessageListener> listeners = new ArrayList<MessageListener>();
        private volatile boolean open = true;

        /** Adds the order's message; an order already listed is not added again. */
        public void add(OpenOrder order) {
            synchronized (this) {
                for (OrderMessage m : messages) {
                    if (m.order == order) {
                        return;
                    }
                }
                messages.add(new OrderMessage(order));
            }
            fire(MessageEvent.Kind.MESSAGES_CHANGED);
        }

        /** Shows the messages of the order alone. */
        public void setOrder(OpenOrder order) {
            synchronized (this) {
                messages.clear();
                messages.add(new OrderMessage(order));
            }
            fire(MessageEvent.Kind.MESSAGES_CHANGED);
        }

        public synchronized boolean hasMessages() {
            return !messages.isEmpty();
        }

        /** Whether an order of the source has a conflict of the given kind. */
        public synchronized boolean hasConflicts(ConflictSeverity severity) {
            for (OrderMessage m : messages) {
                if (m.order.hasConflict(severity)) {
                    return true;
                }
            }
            return false;
        }

        /** The check is done: no more orders come; the listeners are told while it is still open. */
        public void close() {
            if (!open) {
                return;
            }
            fire(MessageEvent.Kind.SOURCE_CLOSED);
            open = false;
        }

        void fire(MessageEvent.Kind kind) {
            List<MessageListener> targets;
            synchronized (this) {
                targets = new ArrayList<MessageListener>(listeners);
            }
            MessageEvent event = new MessageEvent(this, kind);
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
            return open;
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
    static final class OrderMessage implements Message {

        final OpenOrder order;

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
        public Attribute<?>[] getAttributes() {
            return null;
        }
    }
}
