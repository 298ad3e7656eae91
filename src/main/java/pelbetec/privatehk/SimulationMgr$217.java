/*
 * Hotkey action that dumps the client's main registry and then the data manager's primary and
 * secondary registries to MessageWriter.DEFAULT, and prints a completion line to the action's
 * output once all three calls return.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import twslaunch.jutils.MessageWriter;

class SimulationMgr$217 extends PrivateHotkeyAction {

    SimulationMgr$217(final SimulationMgr owner, final String expr1) {
        super(expr1);
    }

    @Override
    public void execute(final ClientApp client, final Component invoker) {
        client.getMainRegistry().dump(MessageWriter.DEFAULT);
        client.getDataManager().getRegistries().getPrimary().dump(MessageWriter.DEFAULT);
        client.getDataManager().getRegistries().getSecondary().dump(MessageWriter.DEFAULT);
        getOutput().println("Dump completed");
    }
}
