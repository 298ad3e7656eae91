package com.ib.nia.histdb;

import com.ib.nia.service.ContractGroup;

/**
 * Writes the group part of stored volatility curves, in the form of ContractGroupCodec.
 */
public final class HistDbGroupCodec {

    private static final HistDbGroupCodec INSTANCE = new HistDbGroupCodec();

    private HistDbGroupCodec() {
    }

    public static HistDbGroupCodec getInstance() {
        return INSTANCE;
    }

    public String encodeGroup(ContractGroup group) {
        return ContractGroupCodec.getInstance().encode(group);
    }

    public ContractGroup decodeGroup(String s) {
        return ContractGroupCodec.getInstance().decode(s);
    }
}
