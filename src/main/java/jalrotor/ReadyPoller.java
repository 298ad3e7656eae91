/*
 * Waits for the owner's AccountPanel2, then asks it to schedule a pending refresh. While the panel
 * is missing, it retries through ActivityTimer with a delay of 1000.
 */
package jalrotor;

import jutils.Util;

import twslaunch.jutils.thread.ActivityTimer;

class ReadyPoller implements Runnable {
    final AccountPanel owner;

    ReadyPoller(final AccountPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final Util[] flags = ContractOptions.getFlags();
        AccountPanel.ensureLoaded(this.owner);
        AccountPanel2 panel = AccountPanel.getPanel(this.owner);
        if (flags == null) {
            if (panel == null) {
                ActivityTimer.schedule(1000, this);
                return;
            }
            panel = AccountPanel.getPanel(this.owner);
        }
        panel.scheduleRefreshPending();
        // With flags null it stops after one refresh; otherwise it reschedules itself on every
        // run.
        if (flags == null) {
            return;
        }
        ActivityTimer.schedule(1000, this);
    }
}
