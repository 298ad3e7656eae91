package pelbetec.privatehk;

import jclient.ManagedWindow;

import trader.common.WindowRegistry;

/**
 * Finds the window of the PDF lab for the density hotkey, as Inc does for the price model one.
 */
class Exc implements WindowRegistry.Finder<ManagedWindow> {
    final SimulationMgr$265 owner;

    Exc(SimulationMgr$265 owner) {
        this.owner = owner;
    }

    @Override
    public ManagedWindow find(Object window) {
        return Inc.labWindow(window);
    }
}
