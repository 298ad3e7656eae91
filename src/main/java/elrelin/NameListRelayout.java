package elrelin;

/**
 * Lays the name list of a {@link SecDefListPanel} out again once its rows have changed.
 */
final class NameListRelayout implements Runnable {
    final SecDefListPanel panel;

    NameListRelayout(SecDefListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        SecDefListPanel.presenterOf(panel).getComponent().revalidate();
        panel.repaint();
    }
}
