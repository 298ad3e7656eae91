/*
 * Temporarily changes the current scanner page's interval for a number of seconds taken from the
 * string parameter, then restores it. perform parses the delay, checks that the current page is a
 * scanner, saves the old interval, and applies the new one with a refresh. It then schedules a
 * ScannerRestoreTask through DelayedExecutor to put the saved value back after the same delay.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.PositionModel;
import pelbetec.HotkeyException;
import scanner.ScannerPage;
import twslaunch.jutils.thread.DelayedExecutor;

class SimulationMgr$230 extends PrivateHotkeyAction {
    final SimulationMgr this$0;
    private static final int defaultDelaySeconds = 5;
    
    SimulationMgr$230(SimulationMgr this$0, String name) {
        super(name);
        this.this$0 = this$0;
    }
    
    @Override
    public void perform(ClientApp app, final Component parent) throws HotkeyException {
        String[] guard = PrivateHotkeyAction.getGuard();
        int delaySeconds = 5;
        try {
            // A missing or non-numeric parameter throws NumberFormatException and leaves the
            // default of 5; "10" gives 10.
            delaySeconds = Integer.parseInt(this.getStringParameter());
        }
             catch (NumberFormatException e) {
            this.getOutput().print("parameter not provided, using 5 seconds as default...");
        }
        PositionModel positionModel = app.getPageManager().getCurrent();
        // With getGuard() non-null, a non-scanner page stops here before anything is changed.
        if (!(positionModel instanceof ScannerPage) && guard != null) {
            this.getOutput().print("error: current page must be scanner");
            return ;
        }
         
        final int delayMs = delaySeconds * 1000;
        final ScannerPage scanner = (ScannerPage) positionModel;
        // Saving the old interval before overwriting it is what lets the restore task undo the
        // change.
        final int savedValue = scanner.getInterval();
        scanner.setInterval(delayMs);
        scanner.refresh();
        // Dividing back by 1000 prints the seconds: 10 seconds gives delayMs 10000 and "You have
        // 10 seconds to create an order...".
        this.getOutput().print(new StringBuffer().append("You have ").append(delayMs / 1000).append(" seconds to create an order...").toString());
        // restores the saved scanner value once the delay has passed
        DelayedExecutor.runLater(delayMs, new ScannerRestoreTask(this, scanner, savedValue));
    }
}
