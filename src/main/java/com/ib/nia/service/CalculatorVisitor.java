package com.ib.nia.service;

/**
 * Subscribes to the calculators the service publishes.
 */
public class CalculatorVisitor extends ResultVisitor {

    @Override
    public ServiceType getServiceType() {
        return ServiceType.CALCULATOR;
    }
}
