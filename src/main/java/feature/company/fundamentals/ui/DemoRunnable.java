package feature.company.fundamentals.ui;

import jclient.ClientApp;

/**
 * Opens the page where a demo user asks for a real account.
 */
class DemoRunnable implements Runnable {

    static final String DEMO_REQUEST_URL_KEY = "fundamentals.demo.request";

    private final FundamentalsPanel panel;

    DemoRunnable(FundamentalsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        String url = System.getProperty(DEMO_REQUEST_URL_KEY);
        if (url != null && panel.isShowing()) {
            ClientApp.getInstance().openUrl(url);
        }
    }
}
