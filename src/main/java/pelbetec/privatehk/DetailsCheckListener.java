package pelbetec.privatehk;

import java.util.Set;

import jclient.Instrument2;

import trader.common.data.ContractDataListener;

/**
 * Hands each contract whose details arrived to the checker, with the contracts it already met in
 * this run.
 */
class DetailsCheckListener implements ContractDataListener {
    final SimulationMgr.DLVChecker owner;
    final Set checked;

    DetailsCheckListener(SimulationMgr.DLVChecker owner, Set checked) {
        this.owner = owner;
        this.checked = checked;
    }

    @Override
    public void contractLoaded(Instrument2 contract) {
        owner.check(contract, checked);
    }
}
