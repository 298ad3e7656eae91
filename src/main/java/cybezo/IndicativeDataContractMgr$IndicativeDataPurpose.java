package cybezo;

/**
 * What the data of an indicative contract is asked for: its market data.
 */
public enum IndicativeDataContractMgr$IndicativeDataPurpose {
    MARKET_DATA
}
