/*
 * Carries a price offset, as ContractData, for one contract, and converts it to and from text of
 * the form id#offset#. The word null is written when no offset is set.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlSession;
import com.ib.nia.model.data.ContractData;

public class PriceOffsetMessage extends Guard {
    private final ContractID contractId;
    /**
     * Both fields are stored as given; the constructor checks neither for null.
     */
    private final ContractData offset;

    public PriceOffsetMessage(long timeFrame, ControlSession sender, ContractID contractId, ContractData offset) {
        super(timeFrame, sender);
        this.contractId = contractId;
        this.offset = offset;
    }

    @Override
    public MsgName getMsgName() {
        return MsgName.PriceOffset;
    }

    @Override
    public String serialize() {
        final int[] guard = shelter();
        StringBuilder nb = new StringBuilder();
        nb.append(contractId.toString()).append("#");
        if (guard == null) {
            if (offset != null) {
                nb.append(offset.toString()).append("#");
            } else {
                nb.append("null").append("#");
            }
        }
        return nb.toString();
    }

    public ContractID getContractId() {
        return contractId;
    }

    public ContractData getOffset() {
        return offset;
    }

    public static PriceOffsetMessage fromString(String content, long timeFrame, ControlSession sender) {
        final String[] parts = content.split("#");
        ContractID contractId = ContractID.valueOf(parts[0]);
        // Field one, which may be the text null, is passed to ContractData.parse unchanged. The
        // trailing '#' adds no field, because split drops trailing empty strings.
        ContractData offset = ContractData.parse(parts[1]);
        return new PriceOffsetMessage(timeFrame, sender, contractId, offset);
    }
}
