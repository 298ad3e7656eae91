package feature.livetv;

/**
 * Lays a layered panel out again once its updates have stopped for a while.
 */
class PlayerUpdateTask implements Runnable {
    final LayeredPanel panel;

    PlayerUpdateTask(LayeredPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        LayeredPanel.doRelayout(panel);
    }
}
