package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.Contract;
import com.ib.nia.control.ControlSession;

import java.text.ParseException;

/**
 * A contract definition as the server sends it in answer to a contract query.
 */
public class ContractMsg extends Guard {
    private final Contract contract;

    public ContractMsg(long timeFrame, ControlSession sender, Contract contract) {
        super(timeFrame, sender);
        this.contract = contract;
    }

    public Contract getContract() {
        return contract;
    }

    @Override
    public String serialize() {
        return contract.serialize();
    }

    public static ContractMsg fromString(String content, long timeFrame, ControlSession sender) throws ParseException {
        return new ContractMsg(timeFrame, sender, Contract.valueOf(content));
    }

    @Override
    public MsgName getMsgName() {
        return MsgName.Contract;
    }
}
