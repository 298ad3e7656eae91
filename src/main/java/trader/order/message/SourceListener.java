package trader.order.message;

/**
 * Rebuilds the rows of a message list whenever its source tells of a change.
 */
class SourceListener implements MessageListener {

    final MessageListPanel panel;

    SourceListener(MessageListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onMessage(MessageEvent evt) {
        MessageListPanel.rebuild(panel);
    }
}
