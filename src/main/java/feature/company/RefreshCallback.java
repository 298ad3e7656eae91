package feature.company;

/**
 * Lays the company search window out again after its panes changed.
 */
class RefreshCallback implements Runnable {
    final CompanyTickerSearchWindow window;

    RefreshCallback(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.contentPanel.revalidate();
        window.contentPanel.repaint();
    }
}
