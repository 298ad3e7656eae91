package sollerex;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Names the scenario that each contract's theoretical price set is made under.
 *
 * @param <T> the position type the manager serves
 */
public interface TPSManagerIf<T> {

    /** The scenario of the contract, or null when it takes the portfolio's. */
    String getScenarioForConid(ContractID contractID);

    String getPortfolioName();

    /** True when the price sets are created on demand. */
    boolean isDynamic();
}
