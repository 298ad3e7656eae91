package feature.optionseries;

import jclient.Contract;
import jclient.record.Record;
import jclient.record.RecordListener;

import torlerel.ContractTicks;
import torlerel.DelayedQuoteManager;

/**
 * The contract an option series panel was opened for from a watchlist row: the selector's
 * contract, with the panel's own mark that all its options are to be added to that row.
 */
class WatchlistRowContract implements Contract {
    private final OptionSeriesPanel panel;
    private final Contract contract;
    private boolean addAllPending;

    WatchlistRowContract(OptionSeriesPanel panel, Contract contract) {
        this.panel = panel;
        this.contract = contract;
    }

    Contract getContract() {
        return contract;
    }

    OptionSeriesPanel getPanel() {
        return panel;
    }

    @Override
    public void setAddAllPending(boolean pending) {
        addAllPending = pending;
    }

    @Override
    public boolean isAddAllPending() {
        return addAllPending;
    }

    @Override
    public int getContractId() {
        return contract.getContractId();
    }

    @Override
    public Record getRecord() {
        return contract.getRecord();
    }

    @Override
    public void addRecordListener(RecordListener<?> listener, int fields) {
        contract.addRecordListener(listener, fields);
    }

    @Override
    public String getSymbol() {
        return contract.getSymbol();
    }

    @Override
    public boolean isCrypto() {
        return contract.isCrypto();
    }

    @Override
    public ContractTicks getTicks() {
        return contract.getTicks();
    }

    @Override
    public DelayedQuoteManager getDelayedQuoteManager() {
        return contract.getDelayedQuoteManager();
    }

    @Override
    public String toString() {
        return String.valueOf(contract);
    }
}
