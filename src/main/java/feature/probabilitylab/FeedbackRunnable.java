package feature.probabilitylab;

import feature.probabilitylab.model.PdfFeedback;

import jutils.Log;

import trader.tab.TabEvent;

/**
 * Tells the user, over the tab's host, what the lab says about its distribution.
 */
class FeedbackRunnable implements Runnable {
    private final ProbabilityLabTab tab;
    private final TabEvent host;
    private final PdfFeedback feedback;

    FeedbackRunnable(ProbabilityLabTab tab, TabEvent host, PdfFeedback feedback) {
        this.tab = tab;
        this.host = host;
        this.feedback = feedback;
    }

    @Override
    public void run() {
        if (feedback != null && host.isShowing()) {
            Log.showMessage(ProbabilityLabTab.getParentWindowOf(tab), feedback.getText());
        }
    }
}
