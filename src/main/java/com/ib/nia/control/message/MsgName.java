package com.ib.nia.control.message;

/**
 * The kind of a control message, written in front of its serialized form so that the receiver
 * knows which parse method reads the rest.
 */
public enum MsgName {
    BasketQuery,
    ConidGrp,
    Contract,
    ContractQuery,
    Db,
    Dvd,
    IVResult,
    Ir,
    JalvaTraPricingResult,
    Lifecycle,
    ModelVolCrv,
    NavResult,
    PrcingResult,
    PriceAgg,
    PriceNotify,
    PriceOffset,
    PricePdf,
    SvcReject,
    UnderlyingYield,
    VolCurve
}
