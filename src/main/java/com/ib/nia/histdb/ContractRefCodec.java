package com.ib.nia.histdb;

import com.ib.jolt.ref.ContractRef;
import com.ib.jolt.ref.contract.ContractID;

/**
 * The text form of a ContractRef in history messages: the conid.
 */
public final class ContractRefCodec {

    private static final ContractRefCodec INSTANCE = new ContractRefCodec();

    private ContractRefCodec() {
    }

    public static ContractRefCodec getInstance() {
        return INSTANCE;
    }

    public String encode(ContractRef ref) {
        return ref.getContractId().toString();
    }

    public ContractRef decode(String s) {
        return new ContractRef(ContractID.valueOf(s));
    }
}
