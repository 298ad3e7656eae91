/*
 * Deactivates all active orders in one batch with the default mode, passing a CancelsSentReport
 * built on this action. It then logs how long the call took and how many orders it covered.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.List;

import jclient.ClientApp;

import jutils.Log;
import jutils.StopWatch;

import trader.order.DeactivateMode;

class SimulationMgr$139 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$139(SimulationMgr owner, String name) {
        this.owner = owner;
        super(name);
    }

    @Override
    public void perform(ClientApp session, Component c) {
        List orders = app().orderBook().activeOrders();
        // The watch starts just before the deactivate call, so the logged time covers only that
        // call.
        StopWatch stopWatch = StopWatch.start("deactivate");
        app().orderManager().deactivate(orders, new CancelsSentReport(this), DeactivateMode.DEFAULT);
        Log.info("Batch deactivate:" + stopWatch.elapsed() + " ms for " + orders.size() + " orders");
    }

    // Static access to the client application.
    static ClientApp currentApp() {
        return app();
    }
}
