package pelbetec.privatehk;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.FundamentalsListener;
import feature.company.fundamentals.types.FundamentalsType;

import jclient.ContractValidator;

/**
 * Writes what a fundamentals request of a private hotkey got back for the contract: the section
 * of the requested kind, or why there is none.
 */
class BasicFundamentalsHandler implements FundamentalsListener {
    final PrivateHotkeyAction owner;

    BasicFundamentalsHandler(PrivateHotkeyAction owner) {
        this.owner = owner;
    }

    @Override
    public void onDataLoaded(ContractValidator contract, FundamentalsType type, FundamentalsData data) {
        write(contract, type, "loaded " + data.getSection(type));
    }

    @Override
    public void onDataUpdated(ContractValidator contract, FundamentalsType type, FundamentalsData data) {
        write(contract, type, "updated " + data.getSection(type));
    }

    @Override
    public void onError(ContractValidator contract, FundamentalsType type, String msg) {
        write(contract, type, "error " + msg);
    }

    @Override
    public void onWarning(ContractValidator contract, FundamentalsType type, String msg) {
        write(contract, type, "warning " + msg);
    }

    private void write(ContractValidator contract, FundamentalsType type, String text) {
        owner.getOutput().println(type + " fundamentals of " + contract.getConid() + ": " + text);
    }
}
