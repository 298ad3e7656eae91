package feature.company.fundamentals.ui;

import feature.demo.DemoPopup;

import jclient.ClientApp;

/**
 * Answers a demo user's request from the fundamentals page: the fundamentals demo popup tells
 * him about the full program.
 */
class DemoRunnable implements Runnable {

    private final FundamentalsPanel panel;

    DemoRunnable(FundamentalsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        ClientApp.getInstance().getFeatureServices().getDemoPopups().openPopup(DemoPopup.FUNDAMENTALS, panel);
    }
}
