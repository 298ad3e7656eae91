package trader.order.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import norrivio.Attribute;

import org.junit.jupiter.api.Test;

import veldaren.wintab.WintabColorSchemaStyle;

class MessageListPanelTest {

    /** A source whose messages the test sets. */
    static class ListSource implements MessageSource {
        final List<Message> messages = new ArrayList<>();
        final List<MessageListener> listeners = new ArrayList<>();

        void set(Message... values) {
            messages.clear();
            messages.addAll(List.of(values));
            for (MessageListener l : new ArrayList<>(listeners)) {
                l.onMessage(new MessageEvent(this, MessageEvent.Kind.MESSAGES_CHANGED));
            }
        }

        public int getMessageCount() { return messages.size(); }
        public Message getMessage(int index) { return messages.get(index); }
        public boolean isOpen() { return true; }
        public void addListener(MessageListener listener) { listeners.add(listener); }
        public void removeListener(MessageListener listener) { listeners.remove(listener); }
    }

    static Message message(String text, boolean action) {
        return new Message() {
            public String getText() { return text; }
            public String getDetails() { return null; }
            public int getType() { return 0; }
            public boolean hasAction() { return action; }
            public Attribute<?>[] getAttributes() { return null; }
        };
    }

    static List<MessageRow> rows(Container c, List<MessageRow> out) {
        for (Component child : c.getComponents()) {
            if (child instanceof MessageRow) out.add((MessageRow) child);
            else if (child instanceof Container) rows((Container) child, out);
        }
        return out;
    }

    static AbstractButton button(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton) return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = button((Container) child);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    void rowsFollowTheSourceAndOnlyMessagesWithAnActionGetTheListsActionButton() {
        ListSource source = new ListSource();
        MessageListPanel panel = new MessageListPanel(source, WintabColorSchemaStyle.DEFAULT, 3);
        Message plain = message("Price outside the preset range", false);
        Message withAction = message("Size above the preset maximum", true);

        source.set(plain, withAction);
        List<MessageRow> shown = rows(panel, new ArrayList<>());
        assertEquals(2, shown.size());
        assertSame(plain, shown.get(0).getMessage());
        assertEquals(null, button(shown.get(0)));
        AbstractButton action = button(shown.get(1));
        assertSame(MessageListPanel.getHandler(panel), action.getAction());
        assertSame(panel, ((trader.action.ToolbarAction) action.getAction()).getTarget());

        // a message the source drops loses its row; the panel collapses once none is left
        source.set(withAction);
        assertEquals(1, rows(panel, new ArrayList<>()).size());
        source.set();
        assertEquals(0, rows(panel, new ArrayList<>()).size());
        assertEquals(0, panel.getPreferredSize().height);

        panel.destroy();
        assertTrue(source.listeners.isEmpty());
    }
}
