package pelbetec.privatehk;

import jclient.Instrument2;

import trader.common.data.ContractDataListener;

/**
 * Writes the contract that the IBIS test request of SimulationMgr$271 got to the action's output.
 */
class IbisTestHandler implements ContractDataListener {
    final PrivateHotkeyAction owner;

    IbisTestHandler(PrivateHotkeyAction owner) {
        this.owner = owner;
    }

    @Override
    public void contractLoaded(Instrument2 contract) {
        owner.getOutput().writeLine("IBIS test contract: " + (Instrument2.isNull(contract) ? "none" : contract.getConid() + " " + contract.description()));
    }
}
