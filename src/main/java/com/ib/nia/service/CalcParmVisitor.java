package com.ib.nia.service;

/**
 * Subscribes to the calculator parameters the service publishes.
 */
public class CalcParmVisitor extends ResultVisitor {

    @Override
    public ServiceType getServiceType() {
        return ServiceType.CALC_PARM;
    }
}
