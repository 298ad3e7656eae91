package feature.probabilitylab.model;

/**
 * The kinds of probability lab events, named after what happened: a contract was set (supported
 * or not), the model was bound to its chain, pricing became available, market data was
 * subscribed or dropped. Each new contract or engine empties what was shown of the one before.
 */
public enum ProbabilityLabEvent$Type {
    CONTRACT_SET__SUPPORTED(true),
    CONTRACT_SET__SUPPORTED__PENDING_RELOAD(true),
    CONTRACT_SET__SUPPORTED__CHAIN_REQUEST(true),
    CONTRACT_SET__NOT_SUPPORTED(true),
    ENGINE_SET(true),
    INFO__MODEL_BIND(false),
    INFO__CHAIN__BIND_AND_STOP_DATA_UPDASTES(false),
    INFO__CHAIN__SPREAD_SCAN_BATCH_RUN(false),
    CHAIN__INVALIDATE(false),
    INFO__PRICING_AVAILABLE(false),
    INFO__PRICING_AVAILABLE__CHAIN_SET__SUPPORTED(false),
    MARKET_DATA_SUBSCRIBE(false),
    MARKET_DATA_UNSUBSCRIBE(false);

    private final boolean resetCache;

    ProbabilityLabEvent$Type(boolean resetCache) {
        this.resetCache = resetCache;
    }

    /** Whether the values shown for the previous contract are dropped. */
    public boolean resetCache() {
        return resetCache;
    }

    /** Whether the event tells of a new contract. */
    public boolean isContractSet() {
        return name().startsWith("CONTRACT_SET");
    }
}
