package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.SessionFixMessage;
import jfix.FixMessageBase;

class SimulationMgr$204 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component) {
        String FIXcommand = SimulationMgr.buildFixCommand(getArgument());

        // Capacity is the command length plus 50, leaving room for the two tag prefixes and
        // separators.
        StringBuilder sb = new StringBuilder(FIXcommand.length() + 50);
        sb.append(6040).append("=").append(10005).append(FixMessageBase.SEPARATOR);
        sb.append(6118).append("=").append(FIXcommand).append(FixMessageBase.SEPARATOR);

        SessionFixMessage fm = new SessionFixMessage(0, sb.toString());
        ClientApp.instance().submitMessage(fm);
    }

    SimulationMgr$204(SimulationMgr owner, String name) {
        super(name);
    }
}
