package feature.rss.styled;

/**
 * Rebuilds the rows of the task's panel once the option details of its instrument have loaded.
 */
class ItemReloadTask implements Runnable {
    final ItemUpdateTask task;

    ItemReloadTask(ItemUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        InstrumentsPanel.refresh(task.panel);
    }
}
