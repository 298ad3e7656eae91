package trader.common;

/**
 * Builds the items of a tool bar, once the constructors of its classes have finished.
 */
class ToolBarInitTask implements Runnable {

    final ToolBarBase toolBar;

    ToolBarInitTask(ToolBarBase toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public void run() {
        toolBar.initLayout();
    }
}
