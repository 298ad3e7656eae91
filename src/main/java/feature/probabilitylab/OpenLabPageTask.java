package feature.probabilitylab;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Opens the lab's page; once it is closed the order button is enabled again and the tab's market
 * data subscription is dropped.
 */
class OpenLabPageTask implements Runnable {
    private final ProbabilityLabTab tab;
    private final LabPageDialog report;

    OpenLabPageTask(ProbabilityLabTab tab, LabPageDialog report) {
        this.tab = tab;
        this.report = report;
    }

    @Override
    public void run() {
        report.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                ProbabilityLabTab.getOrderButton(tab).setEnabled(true);
                ProbabilityLabTab.setMarketSubscribed(tab, false);
            }
        });
        report.open();
    }
}
