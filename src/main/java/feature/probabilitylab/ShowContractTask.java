package feature.probabilitylab;

import jclient.Instrument2;

/**
 * Shows the contract in the tab: the stored chart keeps it, its quote combos show it, and the session loads it.
 */
class ShowContractTask implements Runnable {
    private final ProbabilityLabTab tab;
    private final Instrument2 contract;

    ShowContractTask(ProbabilityLabTab tab, Instrument2 contract) {
        this.tab = tab;
        this.contract = contract;
    }

    @Override
    public void run() {
        ProbabilityLabContent content = ProbabilityLabTab.getContentOf(tab);
        content.getChartContent().setInstrument(contract);
        ProbabilityLabTab.showContractOf(tab, contract);
        content.getSession().setInstrument(contract);
    }
}
