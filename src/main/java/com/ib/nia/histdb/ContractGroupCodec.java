package com.ib.nia.histdb;

import com.ib.nia.service.ContractGroup;

/**
 * The text form of a ContractGroup in history messages: "conid:name" (the name may not hold '|',
 * '#' or '@').
 */
public final class ContractGroupCodec {

    private static final ContractGroupCodec INSTANCE = new ContractGroupCodec();

    private ContractGroupCodec() {
    }

    public static ContractGroupCodec getInstance() {
        return INSTANCE;
    }

    public String encode(ContractGroup group) {
        return ContractRefCodec.getInstance().encode(group.getContractRef()) + ":" + group.getName();
    }

    public ContractGroup decode(String s) {
        int colon = s.indexOf(':');
        return new ContractGroup(ContractRefCodec.getInstance().decode(s.substring(0, colon)), s.substring(colon + 1));
    }
}
