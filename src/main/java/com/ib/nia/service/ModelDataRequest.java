package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.ModelData;

import java.util.Map;

/**
 * A request for the model data of a contract at a given underlying price and volatility,
 * answered by one or more snapshots until it times out.
 */
public abstract class ModelDataRequest {

    private final ContractID conid;
    private final double underlyingPrice;
    private final double volatility;
    private final long timeoutMillis;

    public ModelDataRequest(ContractID conid, double underlyingPrice, double volatility, long timeoutMillis) {
        this.conid = conid;
        this.underlyingPrice = underlyingPrice;
        this.volatility = volatility;
        this.timeoutMillis = timeoutMillis;
    }

    public ContractID getConid() {
        return conid;
    }

    public double getUnderlyingPrice() {
        return underlyingPrice;
    }

    public double getVolatility() {
        return volatility;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public abstract void onSnapshot(Map<ContractID, ModelData> values);
}
