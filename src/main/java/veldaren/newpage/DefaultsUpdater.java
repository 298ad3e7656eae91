package veldaren.newpage;

/**
 * Run by the panel's refresh timer: shows or hides the defaults row and selects the page's default
 * in it again.
 */
class DefaultsUpdater implements Runnable {
    final NewPagePanel panel;

    DefaultsUpdater(NewPagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        NewPagePanel.updateDefaults(panel);
    }
}
