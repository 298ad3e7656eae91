package com.ib.nia.service;

/**
 * The kinds of result visitor, each with the service name it subscribes to.
 */
public enum ServiceType {
    MODEL_NAV(ResultVisitor.MODEL_NAV),
    IMPLIED_VOL(ResultVisitor.IMPLIED_VOL),
    MDL_PRICING(ResultVisitor.MDL_PRICING),
    RISK_FEED_MDL_PRICING(ResultVisitor.RISK_FEED_MDL_PRICING),
    VOL_CURVES(ResultVisitor.VOL_CURVES),
    CALCULATOR(ResultVisitor.CALCULATOR),
    CALC_PARM(ResultVisitor.CALC_PARM),
    BASKET_PRICE(ResultVisitor.BASKET_PRICE),
    MA_MDL_PRICING(ResultVisitor.MA_MDL_PRICING),
    AGG_PRICING(ResultVisitor.AGG_PRICING),
    USER_INPUT_MDL_PRICING(ResultVisitor.USER_INPUT_MDL_PRICING),
    VOL_CURVE_TABLE(new ServiceName("VOLCURVETABLE")),
    CONTENT_IV(new ServiceName("CONTENTIV")),
    HISTORICAL(new ServiceName("HISTORICAL")),
    VOL_CURVE(new ServiceName("VOLCURVE")),
    POSITION(new ServiceName("POSITION")),
    FUTURE(new ServiceName("FUTURE")),
    INDEX(new ServiceName("INDEX")),
    NEWS(new ServiceName("NEWS")),
    PRICE(new ServiceName("PRICE")),
    TICKERTAPE(new ServiceName("TICKERTAPE"));

    private final ServiceName serviceDescriptor;

    ServiceType(ServiceName serviceDescriptor) {
        this.serviceDescriptor = serviceDescriptor;
    }

    public ServiceName getServiceDescriptor() {
        return serviceDescriptor;
    }
}
