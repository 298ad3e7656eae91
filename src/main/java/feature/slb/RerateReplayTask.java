/*
 * Replays the manager's pending requests to a single observer. Each stored report is passed to
 * onRequest with true, and the calls are bracketed by beginUpdate and endUpdate.
 */
package feature.slb;

import talrenex.ExecReportElement;
import talrenex.RerateObserver;

class RerateReplayTask implements Runnable {

    final RerateObserver observer;

    final SlbRerateManager manager;

    RerateReplayTask(SlbRerateManager manager, RerateObserver observer) {
        this.manager = manager;
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.beginUpdate();

        int[] gate = BotUiState.flags();
        // Reads the live pending map, so the observer sees its contents when the task runs, not
        // when it was queued.
        for (ExecReportElement report : SlbRerateManager.pendingRequestsOf(manager).values()) {
            observer.onRequest(report, true);
            if (gate == null) {
                return;
            }

            if (gate == null) {
                break;
            }
        }
        observer.endUpdate();
    }
}
