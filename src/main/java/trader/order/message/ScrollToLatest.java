package trader.order.message;

import javax.swing.JScrollBar;

/**
 * Scrolls a message list that holds more rows than it shows to its latest message.
 */
class ScrollToLatest implements Runnable {

    final MessageListPanel panel;

    ScrollToLatest(MessageListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        JScrollBar bar = MessageListPanel.getScrollPane(panel).getVerticalScrollBar();
        bar.setValue(bar.getMaximum());
    }
}
