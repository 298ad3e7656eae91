package feature.company;

/**
 * Shows the filter bar of the company search window under its search row, once there are types
 * to choose between.
 */
class FilterCallback implements Runnable {
    final CompanyTickerSearchWindow window;

    FilterCallback(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        if (window.filterBar.getParent() == null) {
            window.resultsPanel.add(window.filterBar);
        }
        window.scheduleLayout();
    }
}
