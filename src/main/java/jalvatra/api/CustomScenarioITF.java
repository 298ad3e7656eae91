package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A what-if scenario of the risk engine: how it moves the price of each underlying.
 */
public interface CustomScenarioITF {

    /** The adjustment of the underlying's price, ScenarioScalar.NULL for none. */
    ScenarioScalar getUnderlyingPriceForConid(ContractID conid);
}
