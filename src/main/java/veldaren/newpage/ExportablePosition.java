package veldaren.newpage;

/**
 * Run by the panel's refresh timer: shows or hides the defaults row and selects the page's default
 * in it again.
 */
class ExportablePosition implements Runnable {
    final NewPagePanel panel;

    ExportablePosition(NewPagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        NewPagePanel.updateDefaults(panel);
    }
}
