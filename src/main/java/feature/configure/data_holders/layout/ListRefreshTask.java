package feature.configure.data_holders.layout;

/** Lists the layouts again (and updates the buttons) after the layouts changed elsewhere. */
class ListRefreshTask implements Runnable {
    final ConfigLayoutPanel panel;

    ListRefreshTask(ConfigLayoutPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.refreshList();
    }
}
