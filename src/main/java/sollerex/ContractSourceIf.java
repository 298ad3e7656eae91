package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSetIf;

/**
 * Where the position hierarchy and the pricescan environment take the data of contracts from:
 * parameters, prices and the price sets of each contract in a portfolio (scenario).
 */
public interface ContractSourceIf {

    ContractParameterIf getContractParam(ContractID contractID);

    /** The price of the contract in the portfolio, or null when there is none. */
    Double getPrice(ContractID contractID, String portfolio);

    boolean isPriceInvalidCategory(ContractID contractID, String portfolio);

    /** The relation of the contract to its primary holder, or null when it has none. */
    PriceVarianceRelation getPrimaryInfo(ContractID contractID, String scenario);

    TheoreticalPriceSetIf getPriceScanHandle(ContractID contractID, String portfolio, boolean dynamicCreated);

    String getDebugStringForContract(ContractID contractID, String portfolio);

    /** The contract a position is grouped under in the hierarchy. */
    ContractID getUnderlyingConidForAggregationHierarchy(ContractParameterIf parameters);
}
