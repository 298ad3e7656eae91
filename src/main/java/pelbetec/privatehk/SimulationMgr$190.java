/*
 * Builds a simulated DeepLevel for the instrument of the component's window group and fills bid,
 * ask, high, low, open, close and last with fixed BookPrice values. It then pushes the level into
 * the app's deep book. With params it does nothing when the lookup finds no instrument; without
 * params it goes ahead whatever the lookup returned.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.BookPrice;
import jccp.DeepLevel;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.WindowGroups;

class SimulationMgr$190 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        String[] params = PrivateHotkeyAction.getParams();
        Instrument2 inst = WindowGroups.instrumentFor(component);
        if (params == null || inst != null) {
            DeepLevel dl = SimulationMgr.createDeepLevel(inst);
            dl.setSimulated(true);
            dl.setBid(new BookPrice(1, 100000));
            dl.setAsk(new BookPrice(1, 120000));
            dl.setHigh(new BookPrice(1, 500));
            dl.setLow(new BookPrice(1, 300));
            dl.setOpen(new BookPrice(1, 350));
            dl.setClose(new BookPrice(1, 250));
            dl.setLast(new BookPrice(1, 150));
            app().deepBook().update(dl);
        }
    }

    SimulationMgr$190(SimulationMgr owner, String name) {
        super(name);
    }
}
