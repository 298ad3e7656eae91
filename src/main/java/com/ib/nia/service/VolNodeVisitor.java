package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collections;

/**
 * Subscribes to one node of a volatility curve: the volatility of a contract at an underlying
 * price and time.
 */
public class VolNodeVisitor extends VolCurvesVisitor {

    private final double volatility;
    private final double underlyingPrice;
    private final long timeMillis;

    public VolNodeVisitor(ContractID conid, double volatility, double underlyingPrice, long timeMillis) {
        super(Collections.singletonList(conid));
        this.volatility = volatility;
        this.underlyingPrice = underlyingPrice;
        this.timeMillis = timeMillis;
    }

    @Override
    public boolean hasNode() {
        return true;
    }

    public double getVolatility() {
        return volatility;
    }

    public double getUnderlyingPrice() {
        return underlyingPrice;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
