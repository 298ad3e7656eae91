/*
 * Execution report listener that copies reports into the owner's ticket host. Before doing so it
 * checks the owner's lock, the kind of report and the order host's filter.
 */
package feature.blotter;

import talrenex.ExecReportElement;
import talrenex.ExecReportListener;

class OrderEventListener implements ExecReportListener {
    final BlotterCommands owner;

    OrderEventListener(BlotterCommands blotterCommands) {
        this.owner = blotterCommands;
    }

    @Override
    public void onExec(ExecReportElement execReportElement, boolean bl) {
        int n = BlotterController.mode();
        boolean bl2 = BlotterCommands.isLocked(this.owner);
        // With a nonzero mode, a report is added only when the owner is not locked, the report is
        // an order event and the order host's filter accepts it. The first check that fails
        // returns at once, so later checks are skipped.
        if (n != 0) {
            if (bl2) {
                return;
            }
            bl2 = execReportElement.isOrderEvent();
        }
        BlotterCommands commands;
        if (n != 0) {
            if (!bl2) {
                return;
            }
            commands = this.owner;
            if (n == 0) {
                BlotterCommands.getTicketHost(commands).add(execReportElement);
                return;
            }
            bl2 = BlotterCommands.getOrderHost(commands).filter().accepts(execReportElement);
        }
        if (!bl2) {
            return;
        }
        commands = this.owner;
        BlotterCommands.getTicketHost(commands).add(execReportElement);
    }
}
