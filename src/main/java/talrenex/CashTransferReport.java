package talrenex;

import jfix.ContractSpec;

/**
 * A cash transfer of the day that a combo transfer storage is loaded with: its transfer id and the
 * contract it moved cash for.
 */
public class CashTransferReport implements jalrotor.trades.CashRecord {
    private final String transferId;
    private final ContractSpec contractSpec;

    public CashTransferReport(String transferId, ContractSpec contractSpec) {
        this.transferId = transferId;
        this.contractSpec = contractSpec;
    }

    public String getTransferId() {
        return transferId;
    }

    public ContractSpec getContractSpec() {
        return contractSpec;
    }
}
