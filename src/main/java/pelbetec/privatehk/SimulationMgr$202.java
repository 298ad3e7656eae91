/*
 * Forwards the owning SimulationMgr, this action's output and its argument to
 * SimulationMgr.executeCommand.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.HotkeyException;

class SimulationMgr$202 extends PrivateHotkeyAction {
    @Override
    public void execute(ClientApp clientApp, Component component)
            throws HotkeyException {
        SimulationMgr.executeCommand(owner, getOutput(), getArgument());
    }

    /**
     * Kept from the constructor because executeCommand takes the owner as its first argument.
     */
    final SimulationMgr owner;

    SimulationMgr$202(SimulationMgr owner, String name) {
        super(name);
        this.owner = owner;
    }
}
